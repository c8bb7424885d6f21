/*
 * Sets LicenseActivity's recyclerView from the layout on construction and clears it on unbind; a
 * second unbind throws IllegalStateException because the first one nulls the activity reference.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class LicenseActivity_ViewBinding implements Unbinder {
    private LicenseActivity activity;

    public LicenseActivity_ViewBinding(LicenseActivity activity, View source) {
        this.activity = activity;
        // R.id.recyclerView must exist in the layout and be a RecyclerView, or the lookup fails.
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LicenseActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.recyclerView = null;
    }
}
