/*
 * Reacts to the end of playback: on STATE_ENDED it resets the player to normal speed and pitch,
 * then calls the AudioPlayer's completion listener if one is set, so that listener already sees
 * DEFAULT from getSpeed().
 */
package app.media.player;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

class PlaybackListener implements Player.EventListener {

    final AudioPlayer audioPlayer;

    PlaybackListener(AudioPlayer audioPlayer){
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            audioPlayer.player.setPlaybackParameters(new PlaybackParameters(1.0f, 1.0f));
            if(audioPlayer.completionListener!=null){
                audioPlayer.completionListener.onCompletion();
            }
        }

    }
}
