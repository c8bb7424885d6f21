/*
 * share() starts a share; ShareDoneListener receives the completion signal.
 */
package app.export.contract;

public interface ShareController {

    interface ShareDoneListener {
        void onShareDone();
    }

    void share();
}
