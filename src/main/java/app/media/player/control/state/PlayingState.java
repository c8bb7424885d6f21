/*
 * Playing state of the controller: it starts, reloads and stops the AudioPlayer for the proxy's
 * Braderix, asking for audio focus first when other music is active. play() pauses the player and
 * hands over to RecordingState. stopRecording and stopPlayback go back to ReadyState, and delete
 * also releases the player before doing so.
 */
package app.media.player.control.state;

import app.analytics.AnalyticsLogger;
import app.player.audio.AudioFocusHelper;
import app.media.player.AudioPlayer;
import app.media.player.AudioPlayer.PlaybackSpeed;
import app.media.player.control.BaseController;
import app.media.player.control.ControllerHost;
import app.media.player.control.ControllerProxy;

/**
 * Controller state used while playback is active.
 *
 */
public class PlayingState extends BaseController {


    private AudioPlayer player;
    private AudioFocusHelper focus;


    public PlayingState(ControllerProxy proxy, AudioPlayer player, AudioFocusHelper focus, ControllerHost host) {
        super(proxy,host);
        this.player = player;
        this.focus = focus;

    }


    @Override
    public void delete() {
        player.stop();
        player.release();
        host.showDeleted();
        proxy.setController(new ReadyState(proxy,host));
    }


    /**
     * Acts as the pause toggle here: the player pauses and RecordingState takes over with the same
     * player.
     */
    @Override
    public void play() {
        AnalyticsLogger.getInstance().logPause();
        player.pause();
        host.showPaused();
        proxy.setController(new RecordingState(proxy,player,focus,host));
    }

    @Override
    public void stopRecording() {
        player.stop();
        host.showIdle();
        proxy.setController(new ReadyState(proxy,host));

    }

    @Override
    public void stopPlayback() {
        player.stop();
        host.showPlaybackStopped();
        proxy.setController(new ReadyState(proxy,host));


    }

    @Override
    public boolean isPlaying() {
       return true;
    }



    /**
     * Seeks after prepare so the position applies to the new source. It stays in this state and
     * only refreshes the host through pause().
     */
    private void startPlayback(long position,PlaybackSpeed speed){
        player.prepare(proxy.getBraderix().getRecordFilePath());
        player.seekTo(position);
        player.play();
        player.setSpeed(speed);
        pause();

    }




    @Override
    public void initializePlayer(long position, PlaybackSpeed speed) {

        if (focus.isMusicActive()) {


            // When focus is refused, nothing starts and the host is not updated.
            if (focus.isGainFocus(focus.requestFocus())) {
                startPlayback(position,speed);
            }
        } else {
            startPlayback(position,speed);
        }

    }






    @Override
    public void reload() {

        // Read before stop() so the position survives the re-prepare; a finished track gives 0 and
        // restarts.
        long position = player.getPosition();
        player.stop();
        player.prepare(proxy.getBraderix().getRecordFilePath());
        player.seekTo(position);
        player.play();
        pause();

    }


    @Override
    public void pause() {
        host.showRecording();
    }

}
