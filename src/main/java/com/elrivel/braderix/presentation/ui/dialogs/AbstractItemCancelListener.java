/*
 * Passes a click on the view it is attached to on to AbstractItemDialog.onCancelClick. The
 * ButterKnife debouncing base class drops any extra click that arrives before it re-enables
 * clicks.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AbstractItemCancelListener extends DebouncingOnClickListener {
  final AbstractItemDialog_ViewBinding binding;

  final AbstractItemDialog dialog;

  AbstractItemCancelListener(AbstractItemDialog_ViewBinding binding, AbstractItemDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onCancelClick();
  }
}
