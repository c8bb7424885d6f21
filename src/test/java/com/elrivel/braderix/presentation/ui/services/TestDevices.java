package com.elrivel.braderix.presentation.ui.services;

import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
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
            if (key != MediaMetadataRetriever.METADATA_KEY_DURATION) return null;
            try (IsoFile file = new IsoFile(path)) {
                MovieHeaderBox header = file.getMovieBox().getMovieHeaderBox();
                return String.valueOf(header.getDuration() * 1000 / header.getTimescale());
            } catch (IOException e) {
                return null;
            }
        }
    }
}
