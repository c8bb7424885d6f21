/*
 * ShareBottomFragment_ViewBinding sets this debounced listener on share_package_menu. Each
 * accepted click calls ShareBottomFragment.onPackageShareClick(), which does nothing while no
 * action listener is set.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PackageShareClickListener extends DebouncingOnClickListener {
  final ShareBottomFragment fragment;

  PackageShareClickListener(ShareBottomFragment_ViewBinding binding, ShareBottomFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  final ShareBottomFragment_ViewBinding binding;

  @Override
  public void doClick(View p0) {
    fragment.onPackageShareClick();
  }
}
