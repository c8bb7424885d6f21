/*
 * Sends a click on its view to RateAppDialog.onRateClick. The inherited debounce ignores rapid
 * extra clicks.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RateAppRateListener extends DebouncingOnClickListener {
  final RateAppDialog_ViewBinding binding;

  final RateAppDialog dialog;

  RateAppRateListener(RateAppDialog_ViewBinding binding, RateAppDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onRateClick();
  }
}
