/*
 * Asks the user to rate the app, in an activity with no title bar that outside taps cannot close.
 * Opening it records that the question was asked. Rate opens the app's store page and turns the
 * prompt off, while Ask later only logs the choice and closes.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.elrivel.braderix.R;

import app.braderix.preferences.PreferenceStore;
import app.braderix.preferences.SharedPreferenceStore;
import app.analytics.AnalyticsLogger;
import app.analytics.AnalyticsListener;
import app.util.BackgroundRunner;

public class RateAppDialog extends Activity {
    private PreferenceStore ratingPrefs;
    private AnalyticsListener analytics;

    @OnClick(R.id.asklater)
    void onAskLaterClick(){
        analytics.logRateLater();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_dialog);
        ButterKnife.bind(this);
        setFinishOnTouchOutside(false);
        analytics = AnalyticsLogger.getInstance();
        ratingPrefs = SharedPreferenceStore.getInstance();

        ratingPrefs.setRateAskedNow();
    }

    @OnClick(R.id.rate)
    void onRateClick(){
        try {
            // Anything thrown here skips the steps after it, so the prompt stays enabled and the
            // dialog stays open.
            BackgroundRunner.startActivitySafely(this, new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + getPackageName())), null);
            // Set only once the store launch has returned without throwing.
            ratingPrefs.setRateNeverShow(true);
            analytics.logRateDialog();
            finish();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
