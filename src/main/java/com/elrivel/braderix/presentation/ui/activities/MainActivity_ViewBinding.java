/*
 * Binds MainActivity's coordinatorLayout to R.id.main_layout on construction and clears it on
 * unbind, which throws IllegalStateException if called a second time.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity activity;

    public MainActivity_ViewBinding(MainActivity activity, View source) {
        this.activity = activity;
        // The view must exist and be a CoordinatorLayout, or findRequiredViewAsType fails.
        activity.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.coordinatorLayout = null;
    }
}
