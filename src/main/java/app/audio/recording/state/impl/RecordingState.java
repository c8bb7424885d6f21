/*
 * State reached from PausedState after the current segment has been stopped. toggle starts a new
 * segment, records a PauseItem where that segment begins and moves to a new PausedState.
 * stopRecording moves to IdleState and passes the stopped recorder to SaveRecordingTask.
 */
package app.audio.recording.state.impl;

import app.analytics.AnalyticsLogger;
import app.audio.recording.AudioRecorder;
import app.audio.recording.state.AbstractRecordingState;
import app.audio.recording.state.RecordingContext;
import app.audio.recording.state.RecordingListener;
import app.concurrent.impl.BackgroundTaskExecutor;
import app.export.SaveRecordingTask;
import app.thread.MainThreadPoster;

import com.elrivel.braderix.domain.model.item.PauseItem;

import java.io.IOException;
import java.util.Date;

public class RecordingState extends AbstractRecordingState {

    private long startTime = 0;


    public RecordingState(AudioRecorder recorder, RecordingListener listener, RecordingContext context, long startTime) {
        super(recorder, listener, context);

        this.startTime = startTime;
    }

    // Toggles within a second of entering this state are ignored.
    private boolean isLongEnough() {
        // If this state was entered at 5000, toggles up to 6000 return early and the first toggle
        // that acts is at 6001 or later.
        return new Date().getTime() - startTime > 1000;
    }

    @Override
    public void refresh() {
        listener.showRecording();
    }

    @Override
    public void toggle() throws IOException {
        if (!isLongEnough()) return;

        // If start() throws IOException, for example from prepare(), the exception leaves before
        // setState, so this state stays current.
        recorder.start();

        listener.showStarting();

        PauseItem pauseItem = new PauseItem();
        // This is read after start() resets the segment clock, so it is about the summed length of
        // the earlier segments. After segments of 4000 and 2500 ms it is 6500 plus the few
        // milliseconds since start().
        pauseItem.setPosition(recorder.getDuration());

        // getBraderix() must be non-null here, or this line throws NullPointerException.
        context.getBraderix().addItem(pauseItem);

        listener.onPauseAdded(pauseItem);

        AnalyticsLogger.getInstance().logRecord();

        context.setState(new PausedState(recorder, listener, context, new Date().getTime()));
    }

    @Override
    public void stopRecording() {
        context.setState(new IdleState(recorder, listener, context));

        new SaveRecordingTask(
                BackgroundTaskExecutor.getInstance(),
                MainThreadPoster.getInstance(),
                recorder,
                context.getBraderix(),
                context.getRepository(),
                context.getPreferences(),
                listener).execute();
    }
}
