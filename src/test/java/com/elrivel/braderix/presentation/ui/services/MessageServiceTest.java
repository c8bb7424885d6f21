/*
 * Calls the push message service's callbacks directly. A data message with title and text must
 * post a notification carrying both strings. A new token must be stored in the package-named
 * preferences, with no registration work queued while nobody is signed in. JUnit builds a new test
 * instance, and so a new service, for each test method.
 */
package com.elrivel.braderix.presentation.ui.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkManager;

import com.elrivel.braderix.domain.worker.RegisterInstanceWorker;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MessageService service = Robolectric.setupService(MessageService.class);

    @Test
    public void aPushMessagePostsItsNotification() {
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "New in this version").addData("text", "Markers on pictures").build());
        // Takes the first notification the shadow manager recorded; the message is expected to
        // have posted it.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("New in this version", shadowOf(notification).getContentTitle());
        assertEquals("Markers on pictures", shadowOf(notification).getContentText());
    }

    @Test
    public void aNewTokenIsKeptAndWithNobodySignedInNotRegistered() throws Exception {
        service.onNewToken("token-1");
        assertEquals("token-1", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("PUSH_TOKEN", null));
        // Registration work is looked up under the worker's class name as tag; an empty list means
        // none was enqueued.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(RegisterInstanceWorker.class.getName()).get().isEmpty());
    }
}
