/*
 * Builds the foreground notifications shown while a file plays or is paused, with buttons that
 * send action intents to PlayerService. The constructor prepares the play, pause and stop actions
 * once. Each build call then takes a fresh base builder from createBuilder, which adds stop first,
 * and adds pause or play as the second action. On Android 8.0 and later the base builder also
 * registers the playback channel. Before Lollipop, a custom RemoteViews layout carries the buttons
 * in place of actions.
 */
package app.player.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.activities.MainActivity;
import com.elrivel.braderix.presentation.ui.services.PlayerService;

/**
 * For creating player notifications
 */
public class PlayNotificationHelper {

    private Context context;
    private NotificationCompat.Action playAction;
    private NotificationCompat.Action pauseAction;
    private NotificationCompat.Action stopAction;

    /**
     * Before Lollipop the action icons are PNG drawables; later versions use the drawables of the
     * same base name.
     */
    public PlayNotificationHelper(Context context) {
        this.context = context;
        int playIcon;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
         playIcon = R.drawable.play_png;
        }else {
            playIcon = R.drawable.play;
        }
        int pauseIcon;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            pauseIcon = R.drawable.pause_png;
        }else {
            pauseIcon = R.drawable.pause;
        }
        int stopIcon;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            stopIcon = R.drawable.stop_png;
        }else {
            stopIcon = R.drawable.stop;
        }
        //Play action
        Intent playIntent = new Intent(context, PlayerService.class);
        playIntent.setAction("com.elrivel.braderix.services.action.playforeground_play_notif");
        // All three service intents share request code 0 and no flags. They still stay separate
        // PendingIntents, because their actions differ and Intent matching compares the action.
        PendingIntent pendingPlayIntent = PendingIntent.getService(context, 0, playIntent, 0);
        playAction =
                new NotificationCompat.Action(playIcon, context.getString(R.string.play), pendingPlayIntent);
        //Pause action
        Intent pauseIntent = new Intent(context, PlayerService.class);
        pauseIntent.setAction("com.elrivel.braderix.services.action.playforeground_pause");
        PendingIntent pendingPauseIntent = PendingIntent.getService(context, 0, pauseIntent, 0);
        pauseAction =
                new NotificationCompat.Action(pauseIcon, context.getString(R.string.pause), pendingPauseIntent);
        //Stop action
        Intent stopIntent = new Intent(context, PlayerService.class);
        stopIntent.setAction("com.elrivel.braderix.services.action.playforeground_stop");
        PendingIntent pendingStopIntent = PendingIntent.getService(context, 0, stopIntent, 0);
        stopAction =
                new NotificationCompat.Action(stopIcon, context.getString(R.string.stop), pendingStopIntent);
    }



    /**
     * isPlay only picks the small icon. The caller adds the state-specific action and text after
     * this returns, so actions are ordered stop first, then the caller's.
     */
    private NotificationCompat.Builder createBuilder(boolean isPlay){
        int smallIcon;
        if(isPlay) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                smallIcon =  R.drawable.play_png;
            }else {
                smallIcon =  R.drawable.play;
            }
        }else {
            // The pause drawable is set first, then overwritten with its PNG form before Lollipop.
            smallIcon = R.drawable.pause;
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                smallIcon =  R.drawable.pause_png;
            }
        }
        // Create an explicit intent for an Activity in your app
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.elrivel.braderix.services.action.play");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT refreshes an existing matching PendingIntent. With CLEAR_TOP and
        // SINGLE_TOP, a tap brings back a running MainActivity rather than stacking a new one.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Media style for the notification
        androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
        // Indices 0 and 1 follow the order in which actions are added: stop, added below, then the
        // pause or play action the build methods add next.
        style.setShowActionsInCompactView(new int[] { 0, 1});
        // This stays empty below Android 8.0, where the compat builder does not use a channel.
        String channelId = "";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(smallIcon);
        builder.setColor(context.getResources().getColor(R.color.colorPrimary));
        builder.setContentIntent(pendingIntent);
        builder.addAction(stopAction);
        builder.setShowWhen(false);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setStyle(style);
        // Before Lollipop the styled builder is replaced by a minimal ongoing one. Its small icon
        // is play_png, and the build methods attach a RemoteViews layout for the buttons.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(R.drawable.play_png);
            builder.setShowWhen(false);
            builder.setContentIntent(pendingIntent);
            builder.setOngoing(true);
        }
        return builder;
    }

    public Notification buildPlayingNotification(String fileName) {


        NotificationCompat.Builder builder =
                createBuilder(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            builder.addAction(pauseAction);
            builder.setContentTitle(context.getString(R.string.playing));
            builder.setContentText(fileName);
        }else {
            // The layout's buttons reuse the PendingIntents of the stop and pause actions, so they
            // reach PlayerService with the same actions.
            RemoteViews  remoteViews = new RemoteViews(context.getPackageName(), R.layout.player_playing_notification);
            builder.setContent(remoteViews);
            remoteViews.setOnClickPendingIntent(R.id.btnstopplayback, stopAction.actionIntent);
            remoteViews.setOnClickPendingIntent(R.id.btnpauseplayback, pauseAction.actionIntent);
        }
        return builder.build();
    }

    /**
     * This runs on every build. Registering an existing channel ID again keeps that channel's
     * importance and user settings as they are.
     */
    private String createChannel() {
        String channelId = "CANOMAPP_CHANNEL_PLAY";
        CharSequence channelName = "Playback notification";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }

    /**
     * Mirrors buildPlayingNotification, but the second action is play and the legacy layout wires
     * its continue button to that action.
     */
    public Notification buildPausedNotification(String fileName) {
        NotificationCompat.Builder builder =
                createBuilder(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            builder.addAction(playAction);
            builder.setContentTitle(context.getString(R.string.playback_paused));
            builder.setContentText(fileName);
        }else {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.player_paused_notification);
            builder.setContent(remoteViews);
            remoteViews.setOnClickPendingIntent(R.id.btnstopplayback, stopAction.actionIntent);
            remoteViews.setOnClickPendingIntent(R.id.btncontinueplayback, playAction.actionIntent);
        }
        return builder.build();

    }
}
