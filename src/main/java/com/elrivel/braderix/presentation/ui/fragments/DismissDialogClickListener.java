/*
 * Dialog button listener that dismisses the dialog it is attached to, whichever button was
 * pressed.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
  final RecordFragment fragment;

  DismissDialogClickListener(RecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
