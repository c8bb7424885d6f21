/*
 * Default controller that every state extends, holding the shared proxy and host. Each action is a
 * no-op here and isPlaying() is false, so a state overrides only the calls it reacts to.
 */
package app.media.player.control;

import app.media.player.AudioPlayer.PlaybackSpeed;

public abstract class BaseController implements PlayerController {

    protected ControllerHost host;
    protected ControllerProxy proxy;
    protected PlaybackSpeed speed;

    public BaseController(ControllerProxy proxy,ControllerHost host){
        this.proxy = proxy;
        this.host = host;
    }

    @Override
    public void setSpeed(PlaybackSpeed speed) {
        this.speed = speed;
    }

    @Override
    public void reload() {

    }

    @Override
    public void initializePlayer(long position, PlaybackSpeed speed) {

    }

    @Override
    public void toReady() {

        //Not implemented for most states
    }

    @Override
    public void toPlaying() {
    //Not implemented for most states
    }

    @Override
    public void pause() {
        //Not implemented for most states
    }

    @Override
    public void delete() {
    //Not implemented for most states
    }


    @Override
    public void play() {

    }

    @Override
    public void stopRecording() {

    }

    @Override
    public void stopPlayback() {

    }


    /**
     * Only PlayingState overrides this to return true, so the proxy reports playing just while
     * that state is current.
     */
    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void onDestroy() {

    }
}
