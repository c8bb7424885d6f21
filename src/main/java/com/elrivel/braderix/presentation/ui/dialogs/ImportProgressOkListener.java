/*
 * Calls ImportProgressDialog.onOkButtonClick when its view is clicked. The inherited debounce
 * discards any extra click made before clicks are enabled again.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImportProgressOkListener extends DebouncingOnClickListener {
  final ImportProgressDialog_ViewBinding binding;

  final ImportProgressDialog dialog;

  ImportProgressOkListener(ImportProgressDialog_ViewBinding binding, ImportProgressDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onOkButtonClick();
  }
}
