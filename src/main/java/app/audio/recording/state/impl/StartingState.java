/*
 * Initial state for a new recording. Only toggle acts: it starts the first segment and moves to
 * PausedState, while refresh and stopRecording do nothing.
 */
package app.audio.recording.state.impl;

import app.analytics.AnalyticsLogger;
import app.audio.recording.AudioRecorder;
import app.audio.recording.state.AbstractRecordingState;
import app.audio.recording.state.RecordingContext;
import app.audio.recording.state.RecordingListener;

import java.io.IOException;
import java.util.Date;

public class StartingState extends AbstractRecordingState {

    public StartingState(AudioRecorder recorder, RecordingListener listener, RecordingContext context) {
        super(recorder, listener, context);
    }

    @Override
    public void toggle() throws IOException {
        // No one-second guard applies here, but the PausedState created below applies its own
        // guard from this moment.
        AnalyticsLogger.getInstance().logRecord();

        recorder.start();

        listener.showStarting();

        context.setState(new PausedState(recorder, listener, context, new Date().getTime()));
    }

    @Override
    public void refresh() {
    }

    @Override
    public void stopRecording() {
    }
}
