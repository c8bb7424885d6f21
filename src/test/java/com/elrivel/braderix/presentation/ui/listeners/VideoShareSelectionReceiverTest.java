/*
 * Checks that the share-selection receiver writes the package of the chosen component into the
 * app's package-named private preferences under SHARE_CHOSEN_PACKAGE.
 */
package com.elrivel.braderix.presentation.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoShareSelectionReceiverTest {

    @Test
    public void keepsThePackageOfTheAppTheShareWentTo() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new VideoShareSelectionReceiver(), new IntentFilter("share.chosen"));
        app.sendBroadcast(new Intent("share.chosen")
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("org.mail", "org.mail.Compose")));
        // The broadcast is delivered on the main looper, so until it is idled the receiver has not
        // run and the preference would still be null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("org.mail", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                .getString("SHARE_CHOSEN_PACKAGE", null));
    }
}
