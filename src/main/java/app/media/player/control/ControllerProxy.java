/*
 * Stands in front of whichever state object is current: every PlayerController call is forwarded
 * to it, and the states change behaviour by passing a new state to setController. Until a
 * controller is set, each action does nothing and isPlaying() returns false. It also carries the
 * Braderix whose record file path the states load into the player.
 */
package app.media.player.control;

import app.media.player.AudioPlayer.PlaybackSpeed;

import com.elrivel.braderix.domain.model.Braderix;

public class ControllerProxy implements PlayerController {

    /**
     * The current state, replaced on each transition, so a forwarded call lands on whichever state
     * was set last.
     */
    private PlayerController controller;

    /**
     * Must be set before a state starts or reloads playback, since the states read
     * getRecordFilePath() from it without a null check.
     */
    protected Braderix braderix;


    /**
     * States call this from inside their own methods, so the calling state is no longer current
     * once it returns.
     */
    public void setController(PlayerController controller){
        this.controller = controller;
    }

    @Override
    public void toReady() {
        if(controller==null){
            return;
        }
        controller.toReady();
    }

    @Override
    public void toPlaying() {
        if(controller==null){
            return;
        }
        controller.toPlaying();
    }

    @Override
    public void pause() {
        if(controller==null){
            return;
        }
        controller.pause();
    }

    @Override
    public void delete() {
            if(controller==null){
                return;
            }
            controller.delete();
    }

    @Override
    public void play() {
        if(controller==null){
            return;
        }
        controller.play();
    }

    @Override
    public void stopRecording() {
        if(controller==null){
            return;
        }
        controller.stopRecording();
    }

    @Override
    public void stopPlayback() {
        if(controller==null){
            return;
        }
        controller.stopPlayback();
    }

    @Override
    public void initializePlayer(long position, PlaybackSpeed speed) {
        if(controller==null){
            return;
        }
        controller.initializePlayer(position,speed);
    }

    public Braderix getBraderix() {
        return braderix;
    }

    public PlayerController getController() {
        return controller;
    }

    @Override
    public boolean isPlaying() {
        if(controller==null){
            return false;
        }
        return controller.isPlaying();
    }

    @Override
    public void onDestroy() {
        if (controller==null) {
            return;
        }
        controller.onDestroy();
    }

    public void setBraderix(Braderix braderix){
        this.braderix = braderix;
    }

    @Override
    public void reload() {
        if(controller==null){
            return;
        }
        controller.reload();
    }

    @Override
    public void setSpeed(PlaybackSpeed speed) {
        if(controller==null){
            return;
        }
        controller.setSpeed(speed);
    }
}
