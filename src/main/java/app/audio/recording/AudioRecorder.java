package app.audio.recording;

import android.media.MediaRecorder;

import com.crashlytics.android.Crashlytics;

import org.mp4parser.Container;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AppendTrack;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Records audio in segments with a {@link MediaRecorder} and merges the segments into a single file.
 */
public class AudioRecorder {

    private MediaRecorder recorder;
    private String directory;
    private String fileName;
    private List<String> files;
    private int bitRate = 25000;
    private int sampleRate = 16000;
    private int duration;
    private long start;
    private long segment;
    private boolean recording;


    /**
     * Reads each segment in the order of files, keeps only the audio tracks and writes them end to
     * end into fileName in directory.
     */
    private void merge() throws IOException {
        List<Movie> inMovies = new ArrayList<Movie>();

        for (String fileName : files) {
            inMovies.add(MovieCreator.build(new File(directory, fileName).getPath()));
        }

        List<Track> audioTracks = new LinkedList<Track>();

        for (Movie m : inMovies) {

            for (Track track : m.getTracks()) {
                // "soun" is the MP4 handler type for audio tracks, so AppendTrack receives only
                // audio.
                if ("soun".equals(track.getHandler())) {
                    audioTracks.add(track);
                }
            }
        }

        Movie audioResult = new Movie();

        // Track order follows the files list, so segments play back in the order they were
        // recorded.
        audioResult.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));

        Container container = new DefaultMp4Builder().build(audioResult);

        try (FileChannel fc = new RandomAccessFile(new File(directory, fileName), "rw").getChannel()) {
            // An earlier, longer file of the same name would otherwise keep its tail.
            fc.truncate(0);
            container.writeContainer(fc);
        }
    }

    /**
     * The result of delete() is ignored, so a segment that cannot be removed is skipped silently.
     */
    private void deleteSegments() {
        for (String fileName : files) {
            File file = new File(directory, fileName);
            file.delete();
        }
    }

    /**
     * Example: fileName "talk.mp3" with two segments recorded gives "talk_3.m4a". The fileName
     * must contain a '.', or substring(0, -1) throws.
     */
    private String nextSegmentName() {
        String fileName = this.fileName;
        String extension = ".m4a";
        int index = fileName.lastIndexOf('.');
        return fileName.substring(0, index) + "_" + String.valueOf(files.size() + 1) + extension;
    }

    /**
     * A new MediaRecorder is built for every segment because stop() releases the previous one. The
     * one initialize() made, never started, is released here too; releasing twice does nothing.
     * MediaRecorder needs the source, then the format, then the encoder, in this order. bitRate
     * and sampleRate are read here, so setQuality affects only the next start().
     */
    private void configureRecorder() {
        recorder.release();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(1);
        recorder.setAudioEncodingBitRate(bitRate);
        recorder.setAudioSamplingRate(sampleRate);
    }

    private void reportSegments() {
        int i = 1;

        for (String fileName : files) {
            File file = new File(directory, fileName);
            // Keys are numbered from 1 in segment order, e.g. "path #1" and "capabilities #1".
            Crashlytics.setString("path" + " #" + i, file.getPath());
            Crashlytics.setString("capabilities" + " #" + i++, describeFile(file));
        }
    }

    //// Public interface. //////////////////////////////////////////

    public void initialize(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
        this.files = new ArrayList<String>();
        this.recorder = new MediaRecorder();
    }

    /**
     * Bit rates are in bits per second and sample rates in Hz. MEDIUM matches the field defaults.
     */
    public enum Quality {
        LOW(13000, 8000), MEDIUM(25000, 16000), HIGH(106000, 44100);

        public int bitRate;
        public int sampleRate;

        Quality(int bitRate, int sampleRate) {
            this.bitRate = bitRate;
            this.sampleRate = sampleRate;
        }

        /**
         * Only 1 and 2 are recognised. Any other code, including 0 and negatives, gives LOW.
         */
        public static Quality fromCode(int code) {
            if (code == 1) {
                return MEDIUM;
            }

            if (code == 2) {
                return HIGH;
            }

            return LOW;
        }
    }

    /**
     * Instances come only from Builder.
     */
    private AudioRecorder() {
    }

    /**
     * A null quality throws. Builder.build() gives MEDIUM when setQuality was never called.
     */
    public void setQuality(Quality quality) {
        this.bitRate = quality.bitRate;
        this.sampleRate = quality.sampleRate;
    }

    /**
     * Adds the current segment to duration, measured up to this call.
     */
    public void stop() {
        duration = (int) getDuration();
        recording = false;
        segment = 0;

        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
        }
    }

    /**
     * Each call records a new segment file. Its name is appended to files, which fixes its place
     * in the merge.
     */
    public void start() throws IOException {
        configureRecorder();

        String fileName = nextSegmentName();

        files.add(fileName);

        recorder.setOutputFile(directory + File.separator + fileName);

        recorder.prepare();
        recorder.start();

        segment = 0;
        start = new Date().getTime();

        recording = true;
    }

    /**
     * On a merge failure, diagnostics are logged and the error is rethrown. Segments are deleted
     * only after a successful merge.
     */
    public void save() throws IOException {
        this.recording = false;

        // Saving (merging).

        try {
            merge();
        } catch (IOException exception) {
            Crashlytics.setString("path", directory);
            Crashlytics.setString("name", fileName);
            Crashlytics.setString("capabilities", describeFile(new File(directory)));

            reportSegments();

            Crashlytics.logException(exception);

            throw new IOException(exception);
        }

        deleteSegments();
    }

    /**
     * Values are milliseconds. Example: 5000 ms from earlier segments plus 2000 ms into the
     * current one gives 7000.
     */
    public long getDuration() {
        if (recording) {
            segment = new Date().getTime() - start;
        }

        return duration + segment;
    }


    ////////////// Inner classes. ///////////////////////////

    public static class Builder {
        private String directory;
        private String fileName;

        private Quality quality = Quality.MEDIUM;

        public Builder() {
        }

        public Builder setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }


        public Builder setQuality(Quality quality) {
            this.quality = quality;

            return this;
        }

        public AudioRecorder build() {
            AudioRecorder recorder = new AudioRecorder();
            recorder.initialize(this.directory, this.fileName);
            recorder.setQuality(this.quality);

            return recorder;
        }
    }


    //// Helpers ////////////////////////////

    private String describeFile(File file) {
        return String.format("exists: %s, canRead: %s, canWrite: %s",
                file.exists(), file.canRead(), file.canWrite());
    }
}
