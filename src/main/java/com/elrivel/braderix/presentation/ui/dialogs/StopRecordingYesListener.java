/*
 * Forwards a click to StopRecordingDialog.onYesButtonClick. The ButterKnife base class drops
 * repeated clicks until its debounce resets.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StopRecordingYesListener extends DebouncingOnClickListener {
  final StopRecordingDialog_ViewBinding binding;

  final StopRecordingDialog dialog;

  StopRecordingYesListener(StopRecordingDialog_ViewBinding binding, StopRecordingDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onYesButtonClick();
  }
}
