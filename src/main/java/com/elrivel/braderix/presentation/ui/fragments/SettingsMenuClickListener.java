/*
 * Debounced click listener that forwards each accepted click to
 * MenuFragment.onSettingsMenuClick(). The View argument is ignored.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsMenuClickListener extends DebouncingOnClickListener {
  final MenuFragment fragment;

  SettingsMenuClickListener(MenuFragment_ViewBinding binding, MenuFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  final MenuFragment_ViewBinding binding;

  @Override
  public void doClick(View p0) {
    fragment.onSettingsMenuClick();
  }
}
