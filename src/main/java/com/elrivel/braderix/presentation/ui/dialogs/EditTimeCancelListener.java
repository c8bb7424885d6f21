/*
 * Forwards a debounced click to EditTimeDialog.onCancelClick. Clicks that arrive before the base
 * class re-enables clicking are ignored.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditTimeCancelListener extends DebouncingOnClickListener {
  final EditTimeDialog_ViewBinding binding;

  final EditTimeDialog dialog;

  EditTimeCancelListener(EditTimeDialog_ViewBinding binding, EditTimeDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onCancelClick();
  }
}
