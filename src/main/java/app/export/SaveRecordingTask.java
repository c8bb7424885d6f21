/*
 * Saves the recorder's output and fills in the braderix before storing it: a default folder when
 * it has none, and the duration read from its record. It then stores the braderix with its items
 * and increments the preferences' record count. Two main-thread posts frame the work, one before
 * saving and one after. An IOException skips every step up to the catch, but the closing post
 * still runs.
 */
package app.export;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.task.AbstractBackgroundTask;
import app.analytics.AnalyticsLogger;
import app.audio.recording.AudioRecorder;
import app.audio.recording.state.RecordingListener;
import app.braderix.repository.BraderixRepository;
import app.braderix.preferences.PreferenceStore;
import app.util.AppUtils;

import com.crashlytics.android.Crashlytics;
import com.elrivel.braderix.domain.model.Braderix;

import java.io.IOException;

public class SaveRecordingTask extends AbstractBackgroundTask {

    private AudioRecorder recorder;

    private RecordingListener listener;

    private Braderix braderix;

    private BraderixRepository repository;

    private PreferenceStore preferences;

    /**
     * Set only after both the repository save and the count increment succeed. The closing post
     * reads it on the main thread.
     */
    private boolean saved;

    public SaveRecordingTask(TaskExecutor executor, MainThreadPoster mainThread, AudioRecorder recorder, Braderix braderix,
                             BraderixRepository repository, PreferenceStore preferences, RecordingListener listener) {
        super(executor, mainThread);
        this.recorder = recorder;
        this.braderix = braderix;
        this.repository = repository;
        this.preferences = preferences;
        this.listener = listener;
    }

    @Override
    public void runInBackground() {
        try {
            // Posted before any slow work, so these listener calls come ahead of the closing ones.
            mainThread.post(() -> {
                listener.showResumed();
                listener.showPaused();
            });

            recorder.save();

            // A braderix with no folder goes into the repository's default folder.
            if (braderix.getFolder() == null) braderix.setFolder(repository.getDefaultFolder());

            braderix.setDurationInMilis(AppUtils.getDurationMillis(braderix).intValue());
            // Integer division truncates to whole minutes. For example, 119999 ms is logged as 1.
            long duration = braderix.getDurationInMilis() / 1000 / 60;

            AnalyticsLogger.getInstance().logStopRecord(duration);

            // The field is replaced with the stored instance, so the closing post hands the
            // listener the saved braderix.
            braderix = repository.saveBraderixWithItems(braderix);

            preferences.incrementRecordCount();
            saved = true;

        } catch (IOException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        // Runs even after an IOException, so the listener always leaves the saving state; only a
        // braderix that was saved is reported.
        mainThread.post(() -> {
            listener.showStarted();
            listener.showStopped();
            listener.showIdle();
            if (saved) listener.onBraderixSaved(braderix);
        });

    }
}
