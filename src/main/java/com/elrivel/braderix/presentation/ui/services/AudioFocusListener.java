package com.elrivel.braderix.presentation.ui.services;

import android.media.AudioManager;

/**
 * Maps audio focus changes for PlayerService: full volume on gain, pause on a lasting or transient
 * loss, and 30% volume when ducking is allowed.
 */
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final PlayerService service;

    AudioFocusListener(final PlayerService service) {
        this.service = service;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus changes are ignored before playback has started and after onDestroy has cleared
        // these fields.
        if (service.braderix == null
                || service.playback == null
                || service.notificationManager == null
                || service.getPlayer() == null) { return; }

        switch (focusChange) {
            // Regaining focus only restores volume. It never resumes a paused player.
            case AudioManager.AUDIOFOCUS_GAIN:
                // restore full volume
                service.playback.setVolume(1.0f);

                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: pause playback
                if (service.isPlaying()) {
                    service.getPlayer().play();
                }

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time: pause playback
                if (service.isPlaying()) {
                    service.getPlayer().play();
                }

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep playing
                // at an attenuated level
                service.playback.setVolume(0.3f);

                break;
        }
    }
}
