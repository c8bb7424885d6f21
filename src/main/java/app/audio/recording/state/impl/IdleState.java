/*
 * State set by PausedState and RecordingState as soon as a save begins. All three operations do
 * nothing, so toggles and stops routed through the context after that point have no effect.
 */
package app.audio.recording.state.impl;

import app.audio.recording.AudioRecorder;
import app.audio.recording.state.AbstractRecordingState;
import app.audio.recording.state.RecordingContext;
import app.audio.recording.state.RecordingListener;

public class IdleState extends AbstractRecordingState {

    public IdleState(AudioRecorder recorder, RecordingListener listener, RecordingContext context) {
        super(recorder, listener, context);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void toggle() {
        // Ignore for now.
    }

    @Override
    public void stopRecording() {
        // Ignore for now.
    }
}
