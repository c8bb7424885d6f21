/*
 * Records one Braderix per service instance: onCreate makes the Braderix and its directory through
 * BraderixFactory, builds an AudioRecorder for its file, puts both in a RecordingContext starting
 * in StartingState and toggles that state once. Later commands, from bound UI calls
 * (startRecording, stopRecording) or from notification actions in onStartCommand, act on the
 * context's current state, and the state reports back through the RecordingListener methods. Those
 * update the foreground notification and forward to the optional RecordingUiListener; reaching
 * idle stops the service and asks the UI to unbind. Exceptions from the state are caught and shown
 * as a toast only while a UI listener is attached.
 */
package com.elrivel.braderix.presentation.ui.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.braderix.preferences.PreferenceStore;
import app.braderix.preferences.SharedPreferenceStore;
import app.braderix.repository.BraderixRepository;
import app.braderix.repository.BraderixRepositoryImpl;
import app.analytics.AnalyticsListener;
import app.analytics.AnalyticsLogger;
import app.player.notification.RecordNotificationHelper;
import app.audio.recording.AudioRecorder;
import app.audio.recording.state.RecordingContext;
import app.audio.recording.state.RecordingListener;
import app.audio.recording.state.impl.IdleState;
import app.audio.recording.state.impl.StartingState;
import app.util.ItemUtils;
import app.util.TimeFormat;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.domain.model.item.Marker;
import com.elrivel.braderix.domain.model.item.PauseItem;
import com.elrivel.braderix.presentation.ui.services.callbacks.RecordingUiListener;

/**
 * Foreground service owning one recording. Creating the service makes a new Braderix and starts the
 * recorder state machine at once. Bound UI calls and notification actions both drive that state.
 */
public class RecordService extends Service implements RecordingListener {

    /**
     * Set once in onCreate and also handed to the recording context; markers and pauses are read
     * from the context's braderix.
     */
    private Braderix braderix;
    private AudioRecorder recorder;
    private BraderixRepository storage;
    private PreferenceStore preferences;

    private AnalyticsListener analytics;
    private RecordingContext recordingContext;

    private RecordNotificationHelper notificationBuilder;

    /**
     * Null until a client calls setListener, and UI callbacks are skipped while it is null. Errors
     * during onCreate therefore show no toast, since no client can be bound yet.
     */
    private RecordingUiListener uiListener;

    /**
     * Does nothing once the controller or its braderix is gone.
     */
    private void addMarker() {
        if (recordingContext == null || recordingContext.getBraderix() == null) {
            return;
        }

        Braderix braderix = recordingContext.getBraderix();

        // The new marker is numbered one past those already present: with 2 markers its title ends
        // in " #3". Its time is derived from the recorder's current duration.
        int markers = ItemUtils.countType(braderix.getItems(), Marker.class);
        Marker marker = new Marker(getString(R.string.marker) + " #" + (markers + 1), TimeFormat.elapsedSince(preferences, getElapsedTime()));
        braderix.addItem(marker);

        if (uiListener != null) {
            uiListener.addMarkerItem(marker);
        }
    }

    private void prepareRecording() {
        // Must run after the braderix exists, because the directory and file name come from it.
        AudioRecorder.Quality quality = AudioRecorder.Quality.fromCode(preferences.getRecordQuality());

        AudioRecorder.Builder builder = new AudioRecorder.Builder();
        builder.setDirectory(braderix.getDirectory());
        builder.setFileName(braderix.getRecordFileName());
        builder.setQuality(quality);

        recorder = builder.build();
    }

    private void showPausedNotification() {
        startForeground(101, notificationBuilder.buildPausedNotification(braderix.getTitle()));
    }

    private void showRecordingNotification() {
        startForeground(101, notificationBuilder.buildRecordingNotification(braderix.getTitle()));
    }

    public void setListener(RecordingUiListener listener) {
        this.uiListener = listener;
    }

    public RecordingContext getRecordingContext() {
        return recordingContext;
    }

    public long getElapsedTime() {
        // Throws NullPointerException after onDestroy, which nulls recorder.
        return recorder.getDuration();
    }

    public class RecordBinder extends Binder {

        public RecordService getService() {
            return RecordService.this;
        }
    }

    private IBinder binder = new RecordBinder();

    public void startRecording() {
        try {
            // toggle acts on whichever state is current, so the same call can start, pause or
            // resume; any exception, not only a device error, produces this toast.
            recordingContext.getState().toggle();
        } catch (Exception e) {
            if (uiListener != null) {
                uiListener.showErrorToast("Can't access recording device.");
            }
        }
    }

    public void stopRecording() {
        try {
            // An idle context has nothing to stop, so the call is skipped instead of being sent to
            // IdleState.
            if (!(recordingContext.getState() instanceof IdleState)) {
                recordingContext.getState().stopRecording();
            }
        } catch (Exception e) {
            if (uiListener != null) {
                uiListener.showErrorToast("Error during recording occured.");
            }
        }
    }

    @Override
    public void showStarted() {
        if (uiListener != null) {
            uiListener.enableButtons();
        }
    }

    @Override
    public void showStopped() {
        if (uiListener != null) {
            uiListener.hideSaveProgress();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        storage = BraderixRepositoryImpl.getInstance();
        preferences = SharedPreferenceStore.getInstance();
        analytics = AnalyticsLogger.getInstance();

        notificationBuilder = new RecordNotificationHelper(this);

        // Each service instance creates a new braderix and directory before any intent arrives.
        braderix = BraderixFactory.create(preferences, storage);
        prepareRecording();

        // The context is filled before StartingState is built, since that state receives the
        // context.
        recordingContext = new RecordingContext();
        recordingContext.setBraderix(braderix);
        recordingContext.setPreferences(preferences);
        recordingContext.setRepository(storage);

        // The service is passed as the RecordingListener, so the state's callbacks arrive in the
        // show methods below.
        recordingContext.setState(new StartingState(recorder, this, recordingContext));

        try {
            // The first toggle happens during creation, before any intent is handled or any client
            // is bound.
            recordingContext.getState().toggle();
        } catch (Exception e) {
            if (uiListener != null) {
                uiListener.showErrorToast("Cannot access recording device.");
            }
        }
    }

    @Override
    public void onDestroy() {
        // The UI listener is cleared first, so no callback reaches a client during teardown.
        uiListener = null;
        braderix = null;
        recorder = null;
        storage = null;
        preferences = null;
        notificationBuilder = null;

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A sticky restart delivers a null intent; because onCreate runs for the restarted
            // instance, that restart has already made a new braderix and a new recording context.
            return START_STICKY;
        }

        String action = intent.getAction();

        // Only the first folder received is kept. Later intents cannot move the braderix.
        if (intent.getParcelableExtra("RECORD_FOLDER_SERVICE_KEY") != null) {
            Folder2 folder = intent.getParcelableExtra("RECORD_FOLDER_SERVICE_KEY");

            if (braderix.getFolder() == null) {
                braderix.setFolder(folder);
            }
        }

        // Stop goes through stopRecording, which already skips IdleState and reports errors, so
        // only pause and continue need their own try blocks.
        if ("com.elrivel.braderix.services.action.recforeground_stop".equals(action)) {
            stopRecording();
            analytics.logStopNotification();
        } else if ("com.elrivel.braderix.services.action.recforeground_pause".equals(action)) {
            try {
                // Pause and continue both call toggle, so each has its named effect only when the
                // current state matches; the analytics event is logged only if toggle did not
                // throw.
                recordingContext.getState().toggle();

                analytics.logPauseNotification();
            } catch (Exception e) {
                if (uiListener != null) {
                    uiListener.showErrorToast("Can't access recording device.");
                }
            }
        } else if ("com.elrivel.braderix.services.action.recforeground_continue".equals(action)) {
            try {
                recordingContext.getState().toggle();

                analytics.logRecordNotification();
            } catch (Exception e) {
                if (uiListener != null) {
                    uiListener.showErrorToast("Can't access recording device.");
                }
            }
        } else if ("com.elrivel.braderix.services.action.recforeground_add_marker".equals(action)) {
            // No try block is needed; addMarker returns quietly when there is no context or
            // braderix.
            addMarker();
        }

        return START_STICKY;
    }

    @Override
    public void showPaused() {
        if (uiListener != null) {
            uiListener.showSaveProgress();
        }
    }

    @Override
    public void showResumed() {
        if (uiListener != null) {
            uiListener.disableButtons();
        }
    }

    @Override
    public void showRecording() {
        if (uiListener != null) {
            uiListener.showRecordingState();
        }

        showPausedNotification();
    }

    @Override
    public void showIdle() {
        // stopSelf takes effect only once no client is bound, which the unbind request below then
        // allows.
        stopForeground(true);
        stopSelf();

        if (uiListener != null) {
            uiListener.unbindRecordService();
        }
    }

    @Override
    public void showStarting() {
        if (uiListener != null) {
            uiListener.showPausedState();
        }
        showRecordingNotification();
    }

    public Braderix getBraderix() {
        return braderix;
    }

    @Override
    public void onBraderixSaved(Braderix braderix) {
        if (uiListener != null) {
            uiListener.showSavedSnackbar(braderix);
        }
    }

    @Override
    public void onPauseAdded(PauseItem item) {
        if (uiListener != null) {
            // The pause title is set from the current pause count in the braderix's items, and only
            // while a UI listener is attached.
            if (item != null) {
                // Unlike addMarker, nothing is added to the count, so this expects the item to be
                // in the braderix's items already: as the third pause, its title ends in " #3".
                int pauses = ItemUtils.countType(recordingContext.getBraderix().getItems(), PauseItem.class);
                item.setTitle(getString(R.string.pause) + " #" + pauses);

                uiListener.addPauseItem(item);
            }
        }
    }
}
