/*
 * Adds the audio hardware that the service tests need to the Robolectric environment. For
 * recording, the MediaRecorder shadow leaves a bundled m4a at each output path, and the metadata
 * shadow reads durations back from such files. For playback, a registered decoder turns each AAC
 * unit into silence, and the AudioTrack shadow keeps the reported play head behind the device
 * clock. The shadows apply only to tests listing them in @Config, and the decoder only after
 * installAacDecoder is called.
 */
package com.elrivel.braderix.presentation.ui.services;

import android.media.AudioTrack;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.SystemClock;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** The device parts Robolectric leaves out, for the services' tests. */
public class TestDevices {

    /** A microphone: each stopped segment is a short real m4a (test data made with ffmpeg). */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // The bundled segment overwrites the output file, so each stop leaves the same fixed
            // audio however long recording ran.
            super.stop();
            try (InputStream in = TestDevices.class.getResourceAsStream("/segment.m4a")) {
                Files.copy(in, Paths.get(getOutputPath()), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The platform's metadata reader: the duration an MP4 file's movie header gives. */
    @Implements(MediaMetadataRetriever.class)
    public static class Mp4Metadata extends ShadowMediaMetadataRetriever {
        private String path;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            this.path = path;
        }

        @Implementation
        @Override
        protected String extractMetadata(int key) {
            // Only the duration key is answered; any other key gives null.
            if (key != MediaMetadataRetriever.METADATA_KEY_DURATION) return null;
            try (IsoFile file = new IsoFile(path)) {
                MovieHeaderBox header = file.getMovieBox().getMovieHeaderBox();
                // The header's duration is in timescale units; for example, 88200 units at
                // timescale 44100 give 2000 ms.
                return String.valueOf(header.getDuration() * 1000 / header.getTimescale());
            } catch (IOException e) {
                // An unreadable file gives null, the same as an unanswered key.
                return null;
            }
        }
    }

    /**
     * An AAC decoder: each access unit becomes its 1024 frames (mono, 16 bit) of silence, at the
     * unit's own time.
     */
    public static void installAacDecoder() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.aac.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).setIsEncoder(false).build()).build());
        // Input and output buffers hold 8192 bytes; each non-empty input is consumed whole and
        // answered with 2048 zero bytes, which is 1024 mono 16-bit frames.
        ShadowMediaCodec.addDecoder("test.aac.decoder", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> {
            if (in.hasRemaining()) {
                in.position(in.limit());
                out.put(new byte[2048]);
            }
        }));
    }

    /** An audio output that plays what it was given at its sample rate, on the device's clock. */
    @Implements(AudioTrack.class)
    public static class TimedAudioTrack extends ShadowAudioTrack {
        @RealObject private AudioTrack track;
        private long playedMs;
        private long lastTick = -1;

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            long now = SystemClock.elapsedRealtime();
            // Time counts only between calls made while playing; the first call just sets
            // lastTick, so nothing before it is counted.
            if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && lastTick >= 0) playedMs += now - lastTick;
            lastTick = now;
            // The head is capped by the clock: 300 ms played at 44100 Hz allows 13230 frames, even
            // if more data was written.
            return (int) Math.min(super.getPlaybackHeadPosition(), playedMs * track.getSampleRate() / 1000);
        }
    }
}
