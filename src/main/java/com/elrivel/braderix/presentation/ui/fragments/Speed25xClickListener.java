/*
 * Forwards debounced clicks to PlayerFragment.onSpeed25xClick, holding the
 * PlayerFragment_ViewBinding beside the fragment.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Speed25xClickListener extends DebouncingOnClickListener {
  final PlayerFragment_ViewBinding binding;
  final PlayerFragment fragment;

  Speed25xClickListener(PlayerFragment_ViewBinding binding, PlayerFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * ButterKnife's debouncing base drops rapid repeat clicks before this runs, and the clicked view
   * is not passed on.
   */
  @Override public void doClick(View view) {
    fragment.onSpeed25xClick();
  }
}
