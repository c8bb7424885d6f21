/*
 * onCreate sets up the toolbar and the version text. After that, each click handler logs its
 * action and opens an outside page, a mail composer, the store listing or the licences screen.
 * Pages open through view, which ignores a missing handler, while feedback starts its chooser
 * directly.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.analytics.AnalyticsLogger;
import app.util.BackgroundRunner;

import butterknife.ButterKnife;

import com.elrivel.braderix.R;

/**
 * About screen: the version, links to the app's pages, feedback, rating and the licences list.
 * Each tap is logged under the About group.
 */
public class AboutActivity extends androidx.appcompat.app.AppCompatActivity {

    TextView versionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // bind must follow setContentView, since it looks up views in the inflated layout.
        ButterKnife.bind(this);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationIcon(R.drawable.back_wh);
        myToolbar.setNavigationOnClickListener(new AboutFinishListener(this));
        try {
            // Flag 0 asks only for basic package info; versionName comes from the app's own
            // manifest.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionTextView.setText(getString(R.string.about_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the app name is shown in place of the
            // version.
            versionTextView.setText(R.string.app_name);
        }
    }

    void onFacebookClick() {
        AnalyticsLogger.getInstance().logFacebook();
        view(getString(R.string.about_facebook_url));
    }

    void onTwitterClick() {
        AnalyticsLogger.getInstance().logTwitter();
        view(getString(R.string.about_twitter_url));
    }

    void onHomepageClick() {
        AnalyticsLogger.getInstance().logHomepage();
        view(getString(R.string.about_homepage_url));
    }

    void onSendFeedbackClick() {
        AnalyticsLogger.getInstance().logFeedback();
        // ACTION_SENDTO with a mailto Uri limits the choices to mail apps, and the subject is
        // prefilled with the app name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.about_feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(Intent.createChooser(intent, getString(R.string.send_feedback)));
    }

    void onRateAppClick() {
        AnalyticsLogger.getInstance().logRate();
        // The market scheme is handled only by a store app; when there is none, view leaves the
        // tap without effect.
        view("market://details?id=" + getPackageName());
    }

    void onLicensesClick() {
        AnalyticsLogger.getInstance().logLicenses();
        startActivity(new Intent(this, LicenseActivity.class));
    }

    /** Opens the address in the app that handles it; with none installed the tap does nothing. */
    private void view(String uri) {
        BackgroundRunner.startActivitySafely(this, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), null);
    }
}
