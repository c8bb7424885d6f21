/*
 * Forwards a click on its view to MarkerPictureDialog.onSaveButtonClick. The debouncing base class
 * ignores extra clicks until it re-enables clicking.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MarkerPictureSaveListener extends DebouncingOnClickListener {
  final MarkerPictureDialog_ViewBinding binding;

  final MarkerPictureDialog dialog;

  MarkerPictureSaveListener(MarkerPictureDialog_ViewBinding binding, MarkerPictureDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onSaveButtonClick();
  }
}
