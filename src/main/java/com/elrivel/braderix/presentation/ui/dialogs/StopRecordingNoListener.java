/*
 * Sends a click on its view to StopRecordingDialog.onNoButtonClick. The inherited debounce ignores
 * any click made before clicking is re-enabled.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StopRecordingNoListener extends DebouncingOnClickListener {
  final StopRecordingDialog_ViewBinding binding;

  final StopRecordingDialog dialog;

  StopRecordingNoListener(StopRecordingDialog_ViewBinding binding, StopRecordingDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onNoButtonClick();
  }
}
