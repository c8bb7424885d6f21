/*
 * Ends LicenseActivity by calling finish() on each click, as a plain View.OnClickListener with no
 * debouncing.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.view.View;

class LicenseFinishListener implements View.OnClickListener {
    final LicenseActivity activity;

    LicenseFinishListener(LicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
