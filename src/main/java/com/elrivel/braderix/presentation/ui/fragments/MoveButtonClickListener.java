/*
 * Debounced click listener that forwards each accepted click to FolderListFragment.onMoveClick().
 * The clicked view and the stored binding are not used.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoveButtonClickListener extends DebouncingOnClickListener {
  final FolderListFragment fragment;

  MoveButtonClickListener(FolderListFragment_ViewBinding binding, FolderListFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  final FolderListFragment_ViewBinding binding;

  @Override
  public void doClick(View p0) {
    fragment.onMoveClick();
  }
}
