/*
 * Sends a click to PictureActivity.onExportClick; the DebouncingOnClickListener base drops rapid
 * repeat clicks before calling doClick, so one tap starts one export.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PictureExportListener extends DebouncingOnClickListener {
    final PictureActivity_ViewBinding binding;
    final PictureActivity activity;

    PictureExportListener(PictureActivity_ViewBinding binding, PictureActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onExportClick();
    }
}
