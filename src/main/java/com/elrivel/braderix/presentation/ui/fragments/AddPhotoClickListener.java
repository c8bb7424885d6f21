/*
 * RecordFragment_ViewBinding sets this debounced listener on the add-photo button. Each click it
 * accepts calls RecordFragment.onAddPhotoClick().
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddPhotoClickListener extends DebouncingOnClickListener {
  final RecordFragment fragment;

  AddPhotoClickListener(RecordFragment_ViewBinding binding, RecordFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  final RecordFragment_ViewBinding binding;

  @Override
  public void doClick(View p0) {
    fragment.onAddPhotoClick();
  }
}
