/*
 * Forwards each click that the debouncing base class lets through on an attached view to the
 * fragment's gallery-add handler, keeping the view binding alongside the fragment.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards clicks to {@link RecordFragment#onAddGalleryClick()}.
 */
class AddGalleryClickListener extends DebouncingOnClickListener {
  final RecordFragment_ViewBinding binding;

  final RecordFragment fragment;

  AddGalleryClickListener(RecordFragment_ViewBinding binding, RecordFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onAddGalleryClick();
  }
}
