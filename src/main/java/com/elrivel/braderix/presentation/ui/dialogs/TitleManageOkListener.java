/*
 * Sends a click to AbstractTitleManageDialog.onOkButtonClick, which subclasses override to start
 * their own task. Repeat clicks are dropped by the inherited debounce.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TitleManageOkListener extends DebouncingOnClickListener {
  final AbstractTitleManageDialog_ViewBinding binding;

  final AbstractTitleManageDialog dialog;

  TitleManageOkListener(AbstractTitleManageDialog_ViewBinding binding,
      AbstractTitleManageDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onOkButtonClick();
  }
}
