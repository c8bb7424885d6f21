/*
 * Closes AboutActivity with finish() on every click; as a plain View.OnClickListener it applies no
 * debouncing.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.view.View;

class AboutFinishListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFinishListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
