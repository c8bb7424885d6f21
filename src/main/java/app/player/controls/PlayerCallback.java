package app.player.controls;

import java.io.File;
import java.util.List;

/**
 * Receives playback state from the player: position, duration, titles, playing flag and files,
 * plus start and stop events.
 */
public interface PlayerCallback {

    void onFileProgress(int position);

    void onError(String title);

    void setProgressIndeterminate(boolean isPlaying);

    void onProgress(int audioDuration);

    void onMessage(String subtitle);

    void onFilesReady(List<File> recordFiles);

    void onFinished();

    void onNotEnoughSpace();
}
