/*
 * Builds a notification from a push message's data map and posts it on a messages channel, with a
 * tap action that opens MainActivity. A single call to showNotification does all the steps. On
 * Android O and later it registers the channel first, because there a notification needs a
 * registered channel. It then builds the notification and posts it under a fixed id.
 */
package com.elrivel.braderix.presentation.ui.services.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.activities.MainActivity;

import java.util.Map;

/**
 * Posts a push message as a notification, made from the "title" and "text" of its data. A new
 * message replaces the one before; tapping it opens the app.
 */
public class MessageNotifier {

    public void showNotification(Context context, Map<String, String> data) {
        String channelId = "CANOMAPP_CHANNEL_MESSAGES";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registering a channel id that already exists creates no second channel, so running this
        // for every message does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent
        // instead of creating a new one each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.mic);
        // Map.get gives null when the data has no "title" or "text" key.
        builder.setContentTitle(data.get("title"));
        builder.setContentText(data.get("text"));
        builder.setContentIntent(pendingIntent);
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        notificationManager.notify(103, builder.build());
    }
}
