/*
 * State entered right after AudioRecorder.start(), so the recorder is capturing a segment while
 * this state is current. toggle stops that segment and hands control to a new RecordingState.
 * stopRecording switches to IdleState first and then passes the still-running recorder to a save
 * task.
 */
package app.audio.recording.state.impl;

import app.analytics.AnalyticsLogger;
import app.audio.recording.AudioRecorder;
import app.audio.recording.state.AbstractRecordingState;
import app.audio.recording.state.RecordingContext;
import app.audio.recording.state.RecordingListener;
import app.concurrent.impl.BackgroundTaskExecutor;
import app.export.StopAndSaveRecordingTask;
import app.thread.MainThreadPoster;

import java.util.Date;

public class PausedState extends AbstractRecordingState {

    /**
     * Time in milliseconds when this state was entered, used by the one-second toggle guard.
     */
    private long startTime = 0;

    public PausedState(AudioRecorder recorder, RecordingListener listener, RecordingContext context, long startTime) {
        super(recorder, listener, context);

        this.startTime = startTime;
    }

    // Toggles within a second of entering this state are ignored.
    private boolean isLongEnough() {
        // The comparison is strictly greater than: if the state was entered at 10000, a toggle at
        // 11000 gives 1000 and is still ignored, while one at 11001 passes.
        return new Date().getTime() - startTime > 1000;
    }

    @Override
    public void refresh() {
        listener.showStarting();
    }

    @Override
    public void toggle() {
        if (!isLongEnough()) return;

        // AudioRecorder.stop() adds this segment's length to the running total and releases the
        // MediaRecorder, so the next start() builds a fresh one.
        recorder.stop();

        listener.showRecording();

        // The new state's start time is now, so its own toggle is ignored for the next second.
        context.setState(new RecordingState(recorder, listener, context, new Date().getTime()));

        AnalyticsLogger.getInstance().logRecordPause();
    }

    /**
     * The recorder is handed to StopAndSaveRecordingTask still recording. RecordingState passes a stopped
     * one to SaveRecordingTask.
     */
    @Override
    public void stopRecording() {
        // The state switches to IdleState before the task runs, so any further toggle or
        // stopRecording routed through the context does nothing.
        context.setState(new IdleState(recorder, listener, context));

        new StopAndSaveRecordingTask(
                BackgroundTaskExecutor.getInstance(),
                MainThreadPoster.getInstance(),
                recorder,
                context.getBraderix(),
                context.getRepository(),
                context.getPreferences(),
                listener).execute();
    }
}
