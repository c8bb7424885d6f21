/*
 * Checks under Robolectric that tapping the rate button in the rate-app dialog activity starts a
 * view intent for this app's market page. It also checks that the tap turns off the stored flag
 * for showing the dialog and finishes the activity.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.braderix.preferences.SharedPreferenceStore;

import com.elrivel.braderix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {

    @Test
    public void rateOpensThisAppsStorePageAndStopsAsking() {
        RateAppDialog dialog = Robolectric.buildActivity(RateAppDialog.class).setup().get();

        dialog.findViewById(R.id.rate).performClick();

        // Robolectric records started activities instead of launching them, so the tap's intent is
        // read back here.
        Intent started = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.elrivel.braderix", started.getDataString());
        assertFalse(SharedPreferenceStore.getInstance().shouldShowRateDialog());
        assertTrue(dialog.isFinishing());
    }
}
