package com.elrivel.braderix.presentation.ui.services.callbacks;

/**
 * Lets the call and headset listeners ask PlayerService whether something plays.
 */
public interface PlaybackController {

    boolean isPlaying();
}
