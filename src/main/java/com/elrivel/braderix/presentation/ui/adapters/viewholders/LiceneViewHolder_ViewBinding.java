/*
 * Assigns title and licenseText of a LiceneViewHolder from a row view and clears them on unbind.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class LiceneViewHolder_ViewBinding implements Unbinder {
    private LiceneViewHolder target;

    public LiceneViewHolder_ViewBinding(LiceneViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The id is licenseText, not a snake_case name like the others, and must exist as a
        // TextView.
        target.licenseText = Utils.findRequiredViewAsType(source, R.id.licenseText, "field 'licenseText'", TextView.class);
    }

    @Override
    public void unbind() {
        LiceneViewHolder target = this.target;
        // After one unbind, target is null and any further call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.licenseText = null;
    }
}
