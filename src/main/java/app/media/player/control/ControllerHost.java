package app.media.player.control;

/**
 * What the player states report to whoever hosts them: PlayerService, which forwards each report
 * to its bound listener, and the player screen. The names follow the states' own: showRecording is
 * sent when playback runs, showPaused when it pauses.
 */
public interface ControllerHost {

    /** The ready state was asked to show itself. */
    void showReady();

    /** Play was asked for while no playback is prepared. */
    void showPlaying();

    /** Playback runs. */
    void showRecording();

    /** Playback is paused. */
    void showPaused();

    /** The player was stopped and is back in the ready state. */
    void showIdle();

    /** Playback was stopped and is back in the ready state. */
    void showPlaybackStopped();

    /** The player was released because its recording is deleted. */
    void showDeleted();
}
