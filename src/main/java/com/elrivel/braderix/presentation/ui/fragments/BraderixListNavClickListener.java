package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

/**
 * Navigation click on the list toolbar. It does nothing when getFragmentManager() returns null.
 */
class BraderixListNavClickListener implements View.OnClickListener {
  final BraderixListFragment fragment;

  BraderixListNavClickListener(BraderixListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.getFragmentManager() != null) {
      fragment.getFragmentManager().popBackStack();
    }
  }
}
