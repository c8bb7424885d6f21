/*
 * Wraps one ControllerProxy at a time: onCreate builds the AudioPlayer, audio-focus helper,
 * phone-call listener and headset receiver, and a start intent creates the proxy with a
 * PlayingState that drives that AudioPlayer. The proxy reports back through the ControllerHost
 * methods, which update the foreground notification, forward to the optional bound listener, and
 * on idle, stop or delete store or clear the current braderix and stop the service. Notification
 * actions reach the proxy through onStartCommand, while bound clients call the service through
 * PlayerBinder. onDestroy unregisters everything and nulls most fields, so methods that
 * dereference them must not run afterwards.
 */
package com.elrivel.braderix.presentation.ui.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.braderix.preferences.PreferenceStore;
import app.braderix.preferences.SharedPreferenceStore;
import app.analytics.AnalyticsListener;
import app.analytics.AnalyticsLogger;
import app.player.audio.AudioFocusHelper;
import app.common.core.presentation.ui.media.audio.HeadsetReceiver;
import app.player.audio.PhoneCallListener;
import app.player.notification.PlayNotificationHelper;
import app.media.player.AudioPlayer;
import app.media.player.control.ControllerHost;
import app.media.player.control.ControllerProxy;
import app.media.player.control.state.PlayingState;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.presentation.ui.services.callbacks.PlaybackController;

/**
 * Foreground service that plays one Braderix through a ControllerProxy. It mirrors the player state
 * in a notification and forwards events to a single bound listener.
 */
public class PlayerService extends Service implements AudioPlayer.CompletionListener,
        PlaybackController, ControllerHost {

    /**
     * Created per start intent in startPlayback; null before the first start and after onDestroy,
     * which is why the notification actions check it.
     */
    private ControllerProxy player;
    private PlayNotificationHelper notificationBuilder;

    private PreferenceStore preferences;
    private AnalyticsListener analytics;

    /**
     * These three fields are package-private; AudioFocusListener, in the same package, reads them
     * and ignores focus changes while any of them is null.
     */
    NotificationManager notificationManager;
    Braderix braderix;
    AudioPlayer playback;

    private AudioManager audioManager;
    private AudioFocusHelper audioFocusController;

    /**
     * Created at field initialisation so it exists before onCreate hands it to the focus helper,
     * and the same object is passed to abandonAudioFocus in onDestroy.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);

    /**
     * At most one bound listener: setListener replaces it, clearListener drops it, and every
     * forwarding call checks it for null.
     */
    private ControllerHost listener;

    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;

    private HeadsetReceiver headsetReceiver;

    private void pausePlayer() {
        player.play();
    }

    private void showPausedNotification() {
        // Both notifications use id 102, so each call replaces the one currently shown in the
        // foreground slot; braderix must be set.
        startForeground(102, notificationBuilder.buildPausedNotification(braderix.getTitle()));
    }

    private void showPlayingNotification() {
        startForeground(102, notificationBuilder.buildPlayingNotification(braderix.getTitle()));
    }

    @Override
    public void showIdle() {
        // Saves the position so playback can resume there later. Needs braderix and playback to be
        // non-null.
        preferences.setCurrentBraderix(braderix.getId(), (int) playback.getPosition());

        if (listener != null) {
            listener.showIdle();
        }

        // Removes the notification before stopSelf ends the started service.
        stopForeground(true);
        stopSelf();
    }

    public AudioPlayer.PlaybackSpeed getPlaybackSpeed() {
        // Returns DEFAULT after onDestroy, when playback is null, instead of throwing.
        if (playback == null) {
            return AudioPlayer.PlaybackSpeed.DEFAULT;
        } else {
            return playback.getSpeed();
        }
    }

    public int getPosition() {
        // Unlike getPlaybackSpeed, this has no null check and throws after onDestroy.
        return (int) playback.getPosition();
    }

    @Override
    public boolean isPlaying() {
        // The proxy is null before the first start intent, so this reports false instead of
        // throwing; AudioFocusListener relies on the same check.
        if (getPlayer() == null) {
            return false;
        } else {
            return getPlayer().isPlaying();
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }

    @Override
    public void onCompletion() {
        // Assumes a start intent has already created the proxy, since getPlayer is dereferenced
        // without a check.
        playback.seekTo(0L);
        getPlayer().stopPlayback();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        preferences = SharedPreferenceStore.getInstance();
        analytics = AnalyticsLogger.getInstance();

        notificationBuilder = new PlayNotificationHelper(getApplicationContext());

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioFocusController = new AudioFocusHelper(audioManager, audioFocusListener);

        playback = new AudioPlayer(getApplicationContext());
        playback.init();
        playback.setCompletionListener(this);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        phoneStateListener = new PhoneCallListener(getApplicationContext(), this);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Call-state listening is registered only when TelephonyManager is available; onDestroy
        // repeats the same null check when unregistering.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        headsetReceiver = new HeadsetReceiver(getApplicationContext(), this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // Registered here and unregistered in onDestroy; the two must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(headsetReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // The proxy is shut down before playback is released below, while the AudioPlayer its
        // PlayingState drives is still valid.
        if (getPlayer() != null) {
            getPlayer().onDestroy();
            player = null;
        }

        notificationBuilder = null;

        notificationManager.cancelAll();
        notificationManager = null;

        // Focus is abandoned with the same listener object the helper was given, before that
        // reference is nulled.
        audioManager.abandonAudioFocus(audioFocusListener);
        audioManager = null;
        audioFocusListener = null;

        analytics = null;

        playback.release();
        playback = null;

        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        unregisterReceiver(headsetReceiver);
        headsetReceiver = null;

        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A sticky restart delivers a null intent; nothing is done and START_STICKY keeps the
        // service restartable.
        if (intent == null) { return START_STICKY; }

        String action = intent.getAction();
        // Only the start action works without an existing proxy; the three notification actions
        // are ignored while player is null.
        if ("com.elrivel.braderix.services.action.playforeground_start".equals(action)) {
            startPlayback(intent);
        } else if ("com.elrivel.braderix.services.action.playforeground_play_notif".equals(action)) {
            if (player != null) {
                analytics.logNotificationPlay();
                pausePlayer();
            }
        } else if ("com.elrivel.braderix.services.action.playforeground_pause".equals(action)) {
            if (player != null) {
                analytics.logNotificationPause();
                player.play();
            }
        } else if ("com.elrivel.braderix.services.action.playforeground_stop".equals(action)) {
            if (player != null) {
                analytics.logNotificationStop();
                player.stopRecording();
            }
        }

        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The superclass returns false, so onRebind is not called when a client binds again.
        return super.onUnbind(intent);
    }

    @Override
    public void showDeleted() {
        // Id -1 with position 0 marks that no braderix is current.
        preferences.setCurrentBraderix(-1L, 0);

        if (listener != null) {
            listener.showDeleted();
        }

        stopForeground(true);
        stopSelf();
    }

    @Override
    public void showRecording() {
        showPlayingNotification();

        if (listener != null) {
            listener.showRecording();
        }
    }

    @Override
    public void showPaused() {
        showPausedNotification();

        if (listener != null) {
            listener.showPaused();
        }
    }

    @Override
    public void showReady() {
        if (listener != null) {
            listener.showReady();
        }
    }

    @Override
    public void showPlaying() {
        if (listener != null) {
            listener.showPlaying();
        }
    }

    @Override
    public void showPlaybackStopped() {
        // Needs the same non-null braderix and playback as showIdle.
        preferences.setCurrentBraderix(braderix.getId(), (int) playback.getPosition());

        if (listener != null) {
            listener.showPlaybackStopped();
        }

        stopForeground(true);
        stopSelf();
    }

    /**
     * Replaces only the service's own reference; the proxy keeps the braderix it received in
     * startPlayback.
     */
    public void setBraderix(Braderix braderix) {
        this.braderix = braderix;
    }

    public Braderix getBraderix() {
        return braderix;
    }

    public ControllerProxy getPlayer() {
        return player;
    }

    public void setPlaybackSpeed(AudioPlayer.PlaybackSpeed playbackSpeed) {
        // Both setters are skipped without error after onDestroy, when playback is null.
        if (playback != null) {
            playback.setSpeed(playbackSpeed);
        }
    }

    public void seekTo(int progress) {
        if (playback != null) {
            playback.seekTo(progress);
        }
    }

    /**
     * Returned from onBind, so a client in the same process gets this instance and calls its
     * public methods directly.
     */
    public class PlayerBinder extends Binder {

        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    private IBinder binder = new PlayerBinder();

    private void startPlayback(Intent intent) {
        // Missing extras fall back to progress 0 and speed 1f; the braderix extra has no default
        // and is not checked.
        Braderix in = intent.getParcelableExtra("BRADERIX_KEY");
        int progress = intent.getIntExtra("PROGRESS_KEY", 0);
        float speed = intent.getFloatExtra("PLAYBACK_SPEED", 1f);

        // Each start intent replaces braderix and builds a new proxy, so a second start switches
        // playback to the new item.
        braderix = in;

        player = new ControllerProxy();
        player.setBraderix(braderix);
        // The PlayingState receives the proxy, the shared AudioPlayer, the focus helper and this
        // service as host, so it can report state changes through the show methods above.
        player.setController(new PlayingState(player, playback, audioFocusController, this));
        // Runs last, once the braderix and controller are both set on the proxy.
        player.initializePlayer(progress, AudioPlayer.PlaybackSpeed.fromValue(speed));
    }

    public void setListener(final ControllerHost listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }
}
