/*
 * Paused state holding a prepared AudioPlayer: play() resumes it and initializePlayer() loads and
 * starts the Braderix file, both moving to PlayingState after asking for audio focus when other
 * music is active. reload() re-prepares at the same position without playing. stopRecording,
 * onDestroy and delete return to ReadyState.
 */
package app.media.player.control.state;

import app.analytics.AnalyticsLogger;
import app.player.audio.AudioFocusHelper;
import app.media.player.AudioPlayer;
import app.media.player.AudioPlayer.PlaybackSpeed;
import app.media.player.control.BaseController;
import app.media.player.control.ControllerHost;
import app.media.player.control.ControllerProxy;

public  class RecordingState extends BaseController {

    protected AudioPlayer player;
    protected AudioFocusHelper focus;


    public RecordingState(ControllerProxy proxy, AudioPlayer player, AudioFocusHelper focus, ControllerHost host) {
        super(proxy,host);
        this.player = player;
        this.focus = focus;


    }

    /**
     * Same order as in PlayingState, but here the controller switches to PlayingState once
     * playback starts.
     */
    private void startPlayback(long position, PlaybackSpeed speed){
        player.prepare(proxy.getBraderix().getRecordFilePath());
        player.seekTo(position);
        player.play();
        player.setSpeed(speed);
        host.showRecording();
        proxy.setController(new PlayingState(proxy,player,focus,host));

    }

    /**
     * Does not prepare, so it relies on an earlier state having prepared the player; it continues
     * from where the pause left it.
     */
    private void resumePlaying(){
        player.play();
        proxy.setController(new PlayingState(proxy,player,focus,host));

        host.showRecording();
    }



    /**
     * Start playback of the current braderix, requesting audio focus if needed.
     */
    @Override
    public void initializePlayer(long position, PlaybackSpeed speed) {


        // Focus is requested only when focus.isMusicActive() is true. If focus is refused, nothing
        // plays and this state stays current.
        if (focus.isMusicActive()) {

            if (focus.isGainFocus(focus.requestFocus())) {
                startPlayback(position,speed);

            }
        } else {
           startPlayback(position,speed);
        }
    }


    @Override
    public void pause() {
        if(host == null){
            return;
        }
        host.showPaused();
    }

    @Override
    public void play() {

        AnalyticsLogger.getInstance().logPlay();
        // Same focus rule as initializePlayer().
        if(focus.isMusicActive()) {

            if (focus.isGainFocus(focus.requestFocus())) {
                resumePlaying();

            }


        }else{
            //Already have playback focus, so just play.
            resumePlaying();
        }
    }

    @Override
    public void delete() {
        player.stop();
        player.release();
        host.showDeleted();
        proxy.setController(new ReadyState(proxy,host));

    }

    @Override
    public void stopRecording() {
        player.stop();
        host.showIdle();
        proxy.setController(new ReadyState(proxy,host));
    }




    /**
     * Unlike PlayingState.reload(), it neither plays nor changes state, so the freshly prepared
     * file waits at the saved position.
     */
    @Override
    public void reload() {

        long position = player.getPosition();
        player.stop();
        player.prepare(proxy.getBraderix().getRecordFilePath());
        player.seekTo(position);
    }

    /**
     * Stops but does not release the player, unlike delete(), which releases it so it cannot be
     * played again.
     */
    @Override
    public void onDestroy() {
        player.stop();
        host.showIdle();
        proxy.setController(new ReadyState(proxy,host));
    }
}
