package app.player.controls;

import java.io.File;
import java.util.List;

/**
 * Receives playback state from the player: position, duration, titles, playing flag and files,
 * plus start and stop events.
 */
public interface PlayerCallback {

    void setPosition(int position);

    void setTitle2(String title);

    void setPlaying(boolean isPlaying);

    void setDuration(int audioDuration);

    void setSubtitle(String subtitle);

    void setFiles(List<File> recordFiles);

    void onStart();

    void onStop();
}
