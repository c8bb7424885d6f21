/*
 * Binds StopRecordingDialog's checkbox field and sends its Yes and No button clicks to the
 * dialog's handlers through debounced listeners. unbind clears the field and both listeners.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class StopRecordingDialog_ViewBinding implements Unbinder {
  private StopRecordingDialog target;

  private View yesButtonView;

  private View noButtonView;

  public StopRecordingDialog_ViewBinding(StopRecordingDialog target, View source) {
    this.target = target;

    View view;
    target.dontAskCheckBox = Utils.findRequiredViewAsType(source, R.id.dontaskcheckbox, "field 'dontAskCheckBox'", CheckBox.class);
    // The buttons have no fields on the dialog. Their views are kept here only so that unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.yes_button, "method 'onYesButtonClick'");
    yesButtonView = view;
    view.setOnClickListener(new StopRecordingYesListener(this, target));
    view = Utils.findRequiredView(source, R.id.no_button, "method 'onNoButtonClick'");
    noButtonView = view;
    view.setOnClickListener(new StopRecordingNoListener(this, target));
  }

  @Override
  public void unbind() {
    StopRecordingDialog target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dontAskCheckBox = null;

    yesButtonView.setOnClickListener(null);
    yesButtonView = null;
    noButtonView.setOnClickListener(null);
    noButtonView = null;
  }
}
