/*
 * Builds the foreground notifications for an ongoing or paused recording, whose buttons send
 * action intents to RecordService. The constructor prepares the continue, pause, stop and marker
 * actions once. Each build call starts from createBuilder, which adds stop first, and then adds
 * pause or continue plus a marker action. Channel registration happens on Android 8.0 and later.
 * Before Lollipop, a RemoteViews layout carries only stop and pause or continue, with no marker.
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
import com.elrivel.braderix.presentation.ui.services.RecordService;

/**
 * For creating record notifications
 */
public class RecordNotificationHelper {

    private Context context;
    private NotificationCompat.Action continueAction;
    private NotificationCompat.Action pauseAction;
    private NotificationCompat.Action stopAction;
    private NotificationCompat.Action markerAction;

    /**
     * Icons switch to PNG drawables before Lollipop. On later versions continue shares the mic
     * icon used for recording, while before Lollipop it uses the pause PNG.
     */
    public RecordNotificationHelper(Context context) {
        this.context = context;
        int recordIcon;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            recordIcon =  R.drawable.record_png;
        }else {
            recordIcon =  R.drawable.mic;
        }

        int continueIcon;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            continueIcon = R.drawable.pause_png;
        }else {
            continueIcon =  recordIcon;
        }

        int stopIcon;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            stopIcon = R.drawable.stop_png;
        }else {
            stopIcon = R.drawable.stop;
        }

        // This stays 0 before Lollipop, where markerAction is never added to a notification, so
        // the icon is never looked up.
        int markerIcon = 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            markerIcon = R.drawable.marker;
        }




        //Continue action
        Intent continueIntent = new Intent(context, RecordService.class);
        continueIntent.setAction("com.elrivel.braderix.services.action.recforeground_continue");
        // Request code 0 is shared by all four service intents; their distinct actions keep the
        // PendingIntents apart.
        PendingIntent pendingContinueIntent = PendingIntent.getService(context, 0, continueIntent, 0);
        continueAction =
                new NotificationCompat.Action(continueIcon, context.getString(R.string.continue_recording), pendingContinueIntent);
        //Pause action
        Intent pauseIntent = new Intent(context, RecordService.class);
        pauseIntent.setAction("com.elrivel.braderix.services.action.recforeground_pause");
        PendingIntent pendingPauseIntent = PendingIntent.getService(context, 0, pauseIntent, 0);
        // The pause action uses R.drawable.pause on every version. The legacy layouts use only its
        // PendingIntent, not this icon.
        pauseAction =
                new NotificationCompat.Action(R.drawable.pause, context.getString(R.string.pause), pendingPauseIntent);
        //Stop action
        Intent stopIntent = new Intent(context, RecordService.class);
        stopIntent.setAction("com.elrivel.braderix.services.action.recforeground_stop");
        PendingIntent pendingStopIntent = PendingIntent.getService(context, 0, stopIntent, 0);
        stopAction =
                new NotificationCompat.Action(stopIcon, context.getString(R.string.stop), pendingStopIntent);
        //Add marker action
        Intent markerIntent = new Intent(context, RecordService.class);
        markerIntent.setAction("com.elrivel.braderix.services.action.recforeground_add_marker");
        PendingIntent pendingMarkerIntent = PendingIntent.getService(context, 0, markerIntent, 0);
        markerAction =
                new NotificationCompat.Action(markerIcon, context.getString(R.string.marker), pendingMarkerIntent);


    }

    /**
     * The small icon is the mic, in PNG form before Lollipop, and the content intent reopens
     * MainActivity with the record action.
     */
    private NotificationCompat.Builder createBuilder(){
        int recordIcon;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            recordIcon =  R.drawable.mic_png;
        } else {
            recordIcon =  R.drawable.mic;
        }
        // Create an explicit intent for an Activity in your app
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.elrivel.braderix.services.action.record");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With flags set to 0, an existing matching PendingIntent for MainActivity is returned
        // unchanged.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, intent, 0);
        // Media style for the notification
        androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
        // The compact view shows index 0 (stop) and index 1 (pause or continue). The marker is
        // added third, so it appears only in the expanded view.
        style.setShowActionsInCompactView(new int[] { 0, 1});
        String channelId = "";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(recordIcon);
        builder.setColor(context.getResources().getColor(R.color.colorPrimary));
        builder.setContentIntent(pendingIntent);
        builder.setShowWhen(false);
        builder.addAction(stopAction);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setStyle(style);
        // Before Lollipop the styled builder is replaced by a minimal ongoing one whose small icon
        // is play_png rather than the mic chosen above.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(R.drawable.play_png);
            builder.setShowWhen(false);
            builder.setContentIntent(pendingIntent);
            builder.setOngoing(true);
        }
        return builder;
    }

    /**
     * Uses a channel ID separate from playback, at low importance. Registering the same ID on
     * every build leaves the existing channel's settings in place.
     */
    private String createChannel() {
        String channelId = "CANOMAPP_CHANNEL_RECORD";
        CharSequence channelName = "Record notification";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }

    /**
     * On Lollipop and later, pause and marker are added after stop. Before Lollipop, title and
     * text are still set, but the custom layout supplies the collapsed view.
     */
    public Notification buildRecordingNotification(String fileName) {
        NotificationCompat.Builder builder =
                createBuilder();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.addAction(pauseAction);
            builder.addAction(markerAction);
            builder.setContentTitle(context.getString(R.string.recording));
            builder.setContentText(fileName);
        } else {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.record_recording_notification);
            builder.setContent(remoteViews);
            builder.setContentTitle(context.getString(R.string.recording));
            builder.setContentText(fileName);
            // The layout's buttons fire the same PendingIntents as the stop and pause actions.
            remoteViews.setOnClickPendingIntent(R.id.btnstoprecord, stopAction.actionIntent);
            remoteViews.setOnClickPendingIntent(R.id.btnpauserecord, pauseAction.actionIntent);
        }
        return builder.build();
    }

    /**
     * Same shape as buildRecordingNotification, with continue in place of pause and the paused
     * title.
     */
    public Notification buildPausedNotification(String fileName) {
        NotificationCompat.Builder builder =
                createBuilder();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            builder.addAction(continueAction);
            builder.addAction(markerAction);
            builder.setContentTitle(context.getString(R.string.record_paused));
            builder.setContentText(fileName);
        }else {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.record_paused_notification);
            builder.setContent(remoteViews);
            builder.setContentTitle(context.getString(R.string.record_paused));
            builder.setContentText(fileName);

            remoteViews.setOnClickPendingIntent(R.id.btnstoprecord, stopAction.actionIntent);
            remoteViews.setOnClickPendingIntent(R.id.btncontinuerecord, continueAction.actionIntent);
        }
        return builder.build();

    }
}
