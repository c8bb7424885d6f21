/*
 * Starts the recording service with the intent the record screen sends and binds a proxy listener
 * that logs each callback's name into reports. It then taps notification actions or calls
 * stopRecording and checks what the repository stored. The Microphone shadow gives each stopped
 * segment a real m4a, and Mp4Metadata reads durations from the movie header, so merged files and
 * durations can be checked. start() must run before tap() or awaitSaved(), since both use the
 * controller it sets and the listener it binds.
 */
package com.elrivel.braderix.presentation.ui.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import app.audio.recording.AudioRecorder;
import app.braderix.repository.BraderixRepository;
import app.braderix.repository.BraderixRepositoryImpl;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.Marker;
import com.elrivel.braderix.domain.model.item.PauseItem;
import com.elrivel.braderix.presentation.ui.services.callbacks.RecordingUiListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestDevices.Microphone.class, TestDevices.Mp4Metadata.class})
public class RecordServiceTest {
    private final BraderixRepository repository = BraderixRepositoryImpl.getInstance();
    // Names of RecordingUiListener methods the service called, in call order; a test that starts
    // several services clears it between them.
    private final List<String> reports = new ArrayList<>();
    private ServiceController<RecordService> controller;

    /** Starts the service as the record screen does, and binds the screen's listener. */
    private RecordService start(Folder2 folder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordService.class)
                .setAction("com.elrivel.braderix.services.action.recforeground_start")
                .putExtra("RECORD_FOLDER_SERVICE_KEY", folder);
        controller = Robolectric.buildService(RecordService.class, intent).create().startCommand(0, 1);
        // Every call on the listener only appends the method's name to reports.
        controller.get().setListener((RecordingUiListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RecordingUiListener.class}, (proxy, method, args) -> reports.add(method.getName())));
        return controller.get();
    }

    /** Taps the notification action with the given title, after the recorder's one-second guard. */
    private void tap(String title) throws Exception {
        // Each tap therefore adds 1.1 s of wall time, so consecutive taps and the final sleeps in
        // the tests add up to the recorded stretches checked later.
        Thread.sleep(1100);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        for (Notification.Action action : notification.actions) {
            if (action.title.toString().equals(title)) {
                controller.withIntent(shadowOf(action.actionIntent).getSavedIntent()).startCommand(0, 2);
                return;
            }
        }
        throw new AssertionError("no action " + title);
    }

    private void awaitStopped(RecordService service) throws Exception {
        // Polls up to 500 times at 20 ms, about 10 s, idling the main looper so work posted by the
        // service runs; on timeout it returns quietly and the assertions fail instead.
        for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Braderix awaitSaved(RecordService service, String title) throws Exception {
        awaitStopped(service);
        // The saved-snackbar callback is how the tests tell that the service finished saving.
        assertTrue(reports.contains("showSavedSnackbar"));
        return repository.findBraderixByTitle(title);
    }

    @Test
    public void recordPauseResumeStopStoresMergedRecordingInFolderHandedIn() throws Exception {
        Folder2 folder = new Folder2();
        folder.setName("Lectures");
        // The folder is saved first, so it has an id the stored recording can refer to.
        folder = repository.saveFolder(folder);
        RecordService service = start(folder);
        String title = service.getBraderix().getTitle();

        tap("Pause");
        tap("Continue");
        Thread.sleep(1100);
        service.stopRecording();

        Braderix stored = awaitSaved(service, title);
        assertEquals("Lectures", stored.getFolder().getName());
        assertTrue(new File(stored.getRecordFilePath()).length() > 4000);
        // Two recorded stretches of about 1.1 s each give roughly 2.2 s, inside the 1900 to 2300
        // window; the 1.1 s spent paused does not count.
        assertTrue(stored.getDurationInMilis() > 1900 && stored.getDurationInMilis() < 2300);
        List<Item> items = repository.getBraderix(stored.getId()).getItems();
        assertEquals(1, items.size());
        assertTrue(items.get(0) instanceof PauseItem);
        // The pause item sits where recording paused, after the first stretch of at least 1.1 s
        // and before 2 s.
        assertTrue(items.get(0).getPosition() >= 1100 && items.get(0).getPosition() < 2000);
        assertTrue(reports.contains("addPauseItem") && reports.contains("unbindRecordService"));
    }

    @Test
    public void markerFromNotificationIsStoredWithRecordingInDefaultFolder() throws Exception {
        // With a null folder the service files the recording under the repository's default
        // folder, checked below.
        RecordService service = start(null);
        String title = service.getBraderix().getTitle();

        tap("Marker");
        tap("Stop");

        Braderix stored = awaitSaved(service, title);
        assertEquals(repository.getDefaultFolder().getId(), stored.getFolder().getId());
        List<Item> items = repository.getBraderix(stored.getId()).getItems();
        assertEquals(1, items.size());
        assertTrue(items.get(0) instanceof Marker);
        assertEquals("Marker #1", items.get(0).getTitle());
        assertTrue(reports.contains("addMarkerItem"));
    }

    @Test
    public void recorderMergesSegmentsOfDirectoryGivenWithoutSeparator() throws Exception {
        File directory = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Talks");
        directory.mkdirs();
        // The directory path has no trailing separator, unlike the recordings' directories
        // elsewhere, yet the merged file must still be written inside it.
        AudioRecorder recorder = new AudioRecorder.Builder().setDirectory(directory.getPath())
                .setFileName("Talk.m4a").setQuality(AudioRecorder.Quality.MEDIUM).build();
        recorder.start();
        recorder.stop();
        recorder.save();
        assertTrue(new File(directory, "Talk.m4a").length() > 2000);
        // After saving, no segment file named Talk_1.m4a may remain beside the merged one.
        assertFalse(new File(directory, "Talk_1.m4a").exists());
    }

    @Test
    public void recordingWhoseSegmentIsGoneIsNotReportedSaved() throws Exception {
        // Stopped once while paused and once while recording again, after the first segment was
        // removed from the folder.
        for (boolean resume : new boolean[]{false, true}) {
            reports.clear();
            RecordService service = start(null);
            String title = service.getBraderix().getTitle();
            tap("Pause");
            if (resume) tap("Continue");
            // Deleting every file in the recording's directory removes the first segment before
            // the stop.
            for (File file : new File(service.getBraderix().getDirectory()).listFiles()) file.delete();
            Thread.sleep(1100);
            service.stopRecording();

            awaitStopped(service);
            // The service must still stop itself, yet report no save and store nothing under the
            // title.
            assertTrue(shadowOf(service).isStoppedBySelf());
            assertFalse(reports.contains("showSavedSnackbar"));
            assertNull(repository.findBraderixByTitle(title));
        }
    }
}
