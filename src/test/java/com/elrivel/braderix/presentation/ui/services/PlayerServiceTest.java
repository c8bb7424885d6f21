/*
 * Starts the playback service with the intent the player screen sends, using a real m4a copied
 * into app storage and saved as a recording. It checks position, speed, notification actions,
 * interruptions and what is kept when playback stops or the service is destroyed. Audio goes
 * through the test AAC decoder and the TimedAudioTrack shadow, whose head only advances with the
 * device clock, so playback moves only while run() advances that clock. Each test calls play()
 * first, which sets controller and service; tap() and later start commands go through that same
 * controller.
 */
package com.elrivel.braderix.presentation.ui.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.braderix.repository.BraderixRepositoryImpl;
import app.media.player.AudioPlayer;

import com.elrivel.braderix.domain.model.Braderix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestDevices.TimedAudioTrack.class})
public class PlayerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<PlayerService> controller;
    private PlayerService service;
    private Braderix recording;

    @Before
    public void storeRecording() throws Exception {
        // Registers the test AAC decoder before any service is built, so the recording's audio can
        // be decoded.
        TestDevices.installAacDecoder();
        recording = new Braderix();
        recording.setTitle("Lecture");
        recording.setDirectory(app.getFilesDir() + "/Lecture/");
        recording.setRecordFileName("Lecture.m4a");
        recording.setDate(new Date());
        // Files.copy does not create parent directories, so the recording's directory must exist
        // first.
        new File(recording.getDirectory()).mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/play.m4a")) {
            Files.copy(in, new File(recording.getRecordFilePath()).toPath());
        }
        // The returned copy carries the repository id, which the tests later expect to find in
        // preferences.
        recording = BraderixRepositoryImpl.getInstance().saveBraderixWithItems(recording);
    }

    /** Starts playback as the player screen does, and waits until the position moves past the start. */
    private void play(int from, float speed) throws Exception {
        controller = Robolectric.buildService(PlayerService.class, startIntent(from, speed)).create().startCommand(0, 1);
        service = controller.get();
        // Waits at most 200 rounds of 10 ms, about 2 s, for the position to pass the start, so a
        // player that never starts fails the assertions instead of hanging.
        for (int i = 0; i < 200 && service.getPosition() <= from; i++) run(10);
    }

    private Intent startIntent(int from, float speed) {
        return new Intent(app, PlayerService.class)
                .setAction("com.elrivel.braderix.services.action.playforeground_start")
                .putExtra("BRADERIX_KEY", recording).putExtra("PROGRESS_KEY", from).putExtra("PLAYBACK_SPEED", speed);
    }

    /** Lets the device's clock run along with real time, which ExoPlayer also reads. */
    public static void run(long millis) throws InterruptedException {
        long last = System.nanoTime();
        // Each short sleep's real duration is added to the main looper's clock, so timed work
        // scheduled on it advances with wall time; run(400) makes roughly 80 rounds of 5 ms.
        for (long end = last + millis * 1_000_000; last < end; ) {
            Thread.sleep(5);
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
            last = now;
        }
    }

    private void tap(String title) {
        for (Notification.Action action : shadowOf(service).getLastForegroundNotification().actions) {
            if (action.title.toString().equals(title)) {
                // The action's saved intent is delivered as a new start command to the running
                // service, as tapping the action would.
                controller.withIntent(shadowOf(action.actionIntent).getSavedIntent()).startCommand(0, 2);
                return;
            }
        }
        throw new AssertionError("no action " + title);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    @Test
    public void playsFromPositionAtSpeedPausesResumesAndSeeks() throws Exception {
        play(1000, 2.0f);
        assertEquals(AudioPlayer.PlaybackSpeed.TWO, service.getPlaybackSpeed());
        int start = service.getPosition();
        run(400);
        int played = service.getPosition() - start;
        // At speed two, 400 ms of wall time should cover about 800 ms of audio; the 600 to 1000
        // window allows for timing slack.
        assertTrue("played " + played, played > 600 && played < 1000);

        tap("Pause");
        // A short run lets the pause take effect before sampling, so the next 300 ms must leave
        // the position unchanged.
        run(50);
        int paused = service.getPosition();
        run(300);
        assertEquals(paused, service.getPosition());
        assertFalse(service.isPlaying());

        service.seekTo(500);
        tap("Play");
        run(200);
        assertTrue(service.isPlaying());
        // The paused position is above 1800, so landing between 600 and 1000 shows playback
        // resumed from the 500 ms seek, about 900 after 200 ms at speed two.
        assertTrue("resumed at " + service.getPosition(), service.getPosition() > 600 && service.getPosition() < 1000);
    }

    @Test
    public void stopFromNotificationEndsServiceAndKeepsPosition() throws Exception {
        play(0, 1.0f);
        run(300);
        tap("Stop");
        // A short run lets the stop be handled; after 300 ms at normal speed the saved progress
        // must exceed 200.
        run(20);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(service.isPlaying());
        assertEquals(recording.getId(), prefs().getLong("BRADERIX.ID", -1));
        assertTrue(prefs().getInt("BRADERIX.PROGRESS", 0) > 200);
    }

    @Test
    public void pausesWhenFocusIsLostWhenCallRingsAndWhenHeadsetIsUnplugged() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setIsMusicActive(true);
        play(0, 1.0f);
        // The focus listener the service passed in its last request is given a permanent loss, as
        // the system would report it.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(service.isPlaying());

        tap("Play");
        assertTrue(service.isPlaying());
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        Intent pause = shadowOf(app).getNextStartedService();
        // Ringing makes the service's call listener start the service with an intent; the test
        // fetches it and delivers it as a start command before checking for the pause.
        controller.withIntent(pause).startCommand(0, 3);
        assertFalse(service.isPlaying());

        tap("Play");
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        // An unplugged headset (state 0) is broadcast, the main looper runs the receiver, and the
        // service intent it started is delivered the same way.
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 4);
        assertFalse(service.isPlaying());
    }

    @Test
    public void closingSavesPositionAndDropsCallListenerAndFinishingRewindsOnce() throws Exception {
        play(1000, 1.0f);
        tap("Pause");
        int position = service.getPosition();
        controller.destroy();
        assertEquals(recording.getId(), prefs().getLong("BRADERIX.ID", -1));
        // Destroying the service after a pause must save the recording id and exactly the paused
        // position.
        assertEquals(position, prefs().getInt("BRADERIX.PROGRESS", 0));
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow TelephonyManager keeps phone state registrations in a private field, read
        // here by reflection; it must be empty once the service is gone.
        Map<?, ?> callListeners = ReflectionHelpers.getField(shadowOf(phone), "phoneStateRegistrations");
        assertTrue(callListeners.isEmpty());

        // Started again on the running service, as the player screen does for another play: one
        // end of playback still completes once.
        play(2000, 1.0f);
        // A second start on the same controller moves to 2700, so playback can reach the end
        // within the wait below.
        controller.withIntent(startIntent(2700, 1.0f)).startCommand(0, 2);
        int[] completions = {0};
        // The wrapper still runs the service's own completion handling but counts how often the
        // end is reported.
        service.playback.setCompletionListener(() -> { completions[0]++; service.onCompletion(); });
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) run(10);
        run(100);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The extra 100 ms lets any second completion arrive, so a count of 1 shows it fired once;
        // finishing resets the saved progress to 0.
        assertEquals(1, completions[0]);
        assertEquals(0, prefs().getInt("BRADERIX.PROGRESS", -1));
    }
}
