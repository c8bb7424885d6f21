/*
 * Hands each click that the ButterKnife debouncing base class lets through to
 * MenuFragment.onAboutMenuClick(). The clicked view is not read.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutMenuClickListener extends DebouncingOnClickListener {
  final MenuFragment fragment;

  AboutMenuClickListener(MenuFragment_ViewBinding binding, MenuFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  final MenuFragment_ViewBinding binding;

  @Override
  public void doClick(View p0) {
    // The binding passed to the constructor is kept but not needed to forward the click.
    fragment.onAboutMenuClick();
  }
}
