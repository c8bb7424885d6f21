/*
 * Wraps an AudioManager and a caller-supplied focus-change listener. It requests permanent
 * music-stream focus for that listener and reports whether music is currently playing.
 */
package app.player.audio;

import android.media.AudioManager;

/**
 * For managing audio focus logic.
 */
public class AudioFocusHelper {


    private AudioManager.OnAudioFocusChangeListener focusListener;
    private AudioManager audioManager;

    public AudioFocusHelper(AudioManager audioManager, AudioManager.OnAudioFocusChangeListener focusListener) {
        this.focusListener = focusListener;
        this.audioManager = audioManager;
    }

    public boolean isMusicActive() {
        return audioManager.isMusicActive();
    }

    public int requestFocus() {
        return audioManager.requestAudioFocus(focusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Compares a focus-change value, such as one passed to the listener, against permanent gain.
     */
    public boolean isGainFocus(int focus) {
        return (focus == AudioManager.AUDIOFOCUS_GAIN);
    }
}
