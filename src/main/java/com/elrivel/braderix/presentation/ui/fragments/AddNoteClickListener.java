/*
 * Forwards debounced clicks to RecordFragment.onAddNoteClick, holding the
 * RecordFragment_ViewBinding beside the fragment.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddNoteClickListener extends DebouncingOnClickListener {
  final RecordFragment_ViewBinding binding;
  final RecordFragment fragment;

  AddNoteClickListener(RecordFragment_ViewBinding binding, RecordFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * ButterKnife's debouncing base drops rapid repeat clicks before this runs, and the clicked view
   * is not passed on.
   */
  @Override public void doClick(View view) {
    fragment.onAddNoteClick();
  }
}
