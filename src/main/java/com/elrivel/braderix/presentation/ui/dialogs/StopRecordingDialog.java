/*
 * Activity shown as a dialog to confirm stopping a recording. Each button turns off future prompts
 * when the checkbox is ticked, logs the checkbox state and the choice, and then closes the
 * activity. Only the Yes button sets a result code for the caller.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;

import app.braderix.preferences.SharedPreferenceStore;
import app.analytics.AnalyticsLogger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivel.braderix.R;

public class StopRecordingDialog extends Activity {

    @BindView(R.id.dontaskcheckbox)
    CheckBox dontAskCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_stop_dialog);
        ButterKnife.bind(this);
        setTitle(getString(R.string.recording));
        // Touches outside the window do not close it, so the user has to press Yes or No.
        this.setFinishOnTouchOutside(false);
    }

    @OnClick(R.id.yes_button)
    void onYesButtonClick() {
        // A ticked box stores false. An unticked box writes nothing, so an earlier opt-out stays
        // in place.
        if (dontAskCheckBox.isChecked()) {
            SharedPreferenceStore.getInstance().setStopRecordDialog(false);
        }

        AnalyticsLogger.getInstance().logDontShowTicked(dontAskCheckBox.isChecked());
        AnalyticsLogger.getInstance().logStopDialogYes();
        // Tells the caller that stopping the recording was confirmed
        setResult(602);
        finish();
    }

    @OnClick(R.id.no_button)
    void onNoButtonClick() {
        if (dontAskCheckBox.isChecked()) {
            SharedPreferenceStore.getInstance().setStopRecordDialog(false);
        }
        AnalyticsLogger.getInstance().logDontShowTicked(dontAskCheckBox.isChecked());
        AnalyticsLogger.getInstance().logStopDialogNo();
        // No result is set here, so the caller receives the activity's default cancelled result.
        finish();
    }
}
