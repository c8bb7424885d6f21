/*
 * Debounced click listener that forwards taps to the fragment's onPlayButtonClick; it holds the
 * view binding and the fragment it was created with, and reads only the fragment when clicked.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayButtonClickListener extends DebouncingOnClickListener {
  final PlayerFragment_ViewBinding binding;
  final PlayerFragment fragment;

  PlayButtonClickListener(PlayerFragment_ViewBinding binding,
      PlayerFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onPlayButtonClick();
  }
}
