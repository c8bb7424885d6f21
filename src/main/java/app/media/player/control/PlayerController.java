package app.media.player.control;

import app.media.player.AudioPlayer.PlaybackSpeed;

/**
 * Interface for a controller. The interface defines actions
 * which will vary depending on the state of the application.
 *
 */
public interface PlayerController {

    /**
     * Handles when the ready state is selected
     */
    void toReady();

    /**
     * Handles when the playing state is selected.
     */
    void toPlaying();

    /**
     * Handles the paused state.
     */
    void pause();

    /**
     * Handles the deleted state.
     */
    void delete();

    /**
     * Handles the play state.
     */
    void play();


    /**
     * Stops the player and returns to the ready state.
     */
    void stopRecording();

    /**
     * Stops playback
     */
    void stopPlayback();


    /**
     * Starts playback at the given position and speed.
     */
    void initializePlayer(long position, PlaybackSpeed speed);

    /**
     * Checks if the audio device is playing audio.
     * @return true while playing
     */
    boolean isPlaying();

    /**
     * Final cleanup.
     */
    void onDestroy();

    /**
     * Reloads the current file, keeping the playback position.
     */
    void reload();


    /**
     * Records or applies the playback speed. BaseController only stores it, and ControllerProxy
     * forwards it to the current state. With no state set, the call does nothing.
     */
    void setSpeed(PlaybackSpeed speed);
}
