/*
 * Passes a click to ShareProgressDialog.onMainButtonClick. The ButterKnife base class drops any
 * further click made before it re-enables clicking.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareMainButtonListener extends DebouncingOnClickListener {
  final ShareProgressDialog_ViewBinding binding;

  final ShareProgressDialog dialog;

  ShareMainButtonListener(ShareProgressDialog_ViewBinding binding, ShareProgressDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onMainButtonClick();
  }
}
