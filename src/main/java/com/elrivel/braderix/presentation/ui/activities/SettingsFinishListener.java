/*
 * Closes SettingsActivity with finish() on every click; as a plain View.OnClickListener it applies
 * no debouncing.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.view.View;

class SettingsFinishListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsFinishListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
