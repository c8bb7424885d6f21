/*
 * Callbacks the states call as they act. refresh and toggle call the show methods, and
 * RecordingState.toggle passes each new PauseItem to onPauseAdded.
 */
package app.audio.recording.state;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.item.PauseItem;

public interface RecordingListener {
    void showIdle();

    void showStarting();

    void showPaused();

    void showRecording();

    void showStarted();

    void showStopped();

    void showResumed();

    void onBraderixSaved(Braderix braderix);

    void onPauseAdded(PauseItem pauseItem);
}
