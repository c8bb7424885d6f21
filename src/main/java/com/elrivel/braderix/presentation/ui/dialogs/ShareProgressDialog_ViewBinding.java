/*
 * Wires ShareProgressDialog to its layout. The constructor finds the package-name text, the
 * progress bar and two buttons in the source view and stores them in the dialog's fields. It also
 * attaches a debounced click listener to each button. unbind reverses this by clearing the fields
 * and both listeners, and it can succeed only once.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class ShareProgressDialog_ViewBinding implements Unbinder {
  private ShareProgressDialog target;

  private View mainButtonView;

  private View secondaryButtonView;

  public ShareProgressDialog_ViewBinding(ShareProgressDialog target, View source) {
    this.target = target;

    View view;
    target.packageName = Utils.findRequiredViewAsType(source, R.id.sharing_package_name, "field 'packageName'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    // The same view fills the button field and receives the click listener. If the view is
    // missing, the lookup fails with this description, which names both of them.
    view = Utils.findRequiredView(source, R.id.action_button, "field 'mainButton' and method 'onMainButtonClick'");
    target.mainButton = Utils.castView(view, R.id.action_button, "field 'mainButton'", Button.class);
    mainButtonView = view;
    view.setOnClickListener(new ShareMainButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'secondaryButton' and method 'onSecondaryButtonClick'");
    target.secondaryButton = Utils.castView(view, R.id.cancel_button, "field 'secondaryButton'", Button.class);
    secondaryButtonView = view;
    view.setOnClickListener(new ShareSecondaryButtonListener(this, target));
  }

  @Override
  public void unbind() {
    ShareProgressDialog target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageName = null;
    target.progressbar = null;
    target.mainButton = null;
    target.secondaryButton = null;

    // Removing the listeners drops their references to the dialog along with the view references
    // kept here.
    mainButtonView.setOnClickListener(null);
    mainButtonView = null;
    secondaryButtonView.setOnClickListener(null);
    secondaryButtonView = null;
  }
}
