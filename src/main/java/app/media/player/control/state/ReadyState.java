/*
 * Idle state: toReady() and pause() show the ready view, while play() logs the play and shows the
 * playing view without touching any player or changing the current controller.
 */
package app.media.player.control.state;

import app.analytics.AnalyticsLogger;
import app.media.player.control.BaseController;
import app.media.player.control.ControllerHost;
import app.media.player.control.ControllerProxy;

/**
 * Controller for the READY state.
 *
 */
public  class ReadyState extends BaseController {

    public ReadyState(ControllerProxy proxy, ControllerHost host){
        super(proxy,host);
    }

    @Override
    public void toReady() {
        if(host == null){
            return;
        }
        host.showReady();
    }

    @Override
    public void pause() {
        if(host == null){
            return;
        }
        host.showReady();
    }

    @Override
    public void play() {
        AnalyticsLogger.getInstance().logPlay();
        host.showPlaying();
    }

 }
