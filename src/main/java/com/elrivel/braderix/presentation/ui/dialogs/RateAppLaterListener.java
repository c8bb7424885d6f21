/*
 * Forwards a click to RateAppDialog.onAskLaterClick. The base class drops repeat clicks made
 * before clicking is enabled again.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RateAppLaterListener extends DebouncingOnClickListener {
  final RateAppDialog_ViewBinding binding;

  final RateAppDialog dialog;

  RateAppLaterListener(RateAppDialog_ViewBinding binding, RateAppDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onAskLaterClick();
  }
}
