/*
 * Connects an ImportProgressDialog to its layout. It fills the message TextView, the ProgressBar
 * and both buttons, and sends clicks on the action button to onOkButtonClick. Only the action
 * button gets a listener, so unbind detaches only that one after nulling the four fields; a second
 * unbind throws.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class ImportProgressDialog_ViewBinding implements Unbinder {
    private ImportProgressDialog target;

    private View actionButtonView;

    public ImportProgressDialog_ViewBinding(final ImportProgressDialog target, View source) {
        this.target = target;

        View view;
        target.packageName = Utils.findRequiredViewAsType(source, R.id.sharing_package_name, "field 'packageName'", TextView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.action_button, "field 'mainButton' and method 'onOkButtonClick'");
        target.mainButton = Utils.castView(view, R.id.action_button, "field 'mainButton'", Button.class);
        // Kept so unbind can remove the listener from the same view it was set on.
        actionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkButtonClick();
            }
        });
        // Bound as a plain field with no click handler; the dialog hides it once binding is done.
        target.secondaryButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'secondaryButton'", Button.class);
    }

    @Override
    public void unbind() {
        ImportProgressDialog target = this.target;
        // target is the bound flag; it is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.packageName = null;
        target.progressbar = null;
        target.mainButton = null;
        target.secondaryButton = null;

        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
    }
}
