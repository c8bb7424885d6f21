/*
 * Calls NoteDialog.onAddNoteClick on a click. Clicks repeated before the ButterKnife debounce
 * resets are ignored.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoteAddListener extends DebouncingOnClickListener {
  final NoteDialog_ViewBinding binding;

  final NoteDialog dialog;

  NoteAddListener(NoteDialog_ViewBinding binding, NoteDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onAddNoteClick();
  }
}
