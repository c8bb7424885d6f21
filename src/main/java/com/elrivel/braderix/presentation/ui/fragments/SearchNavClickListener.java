package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

/**
 * Toolbar navigation click. It is skipped when ga() returns null.
 */
class SearchNavClickListener implements View.OnClickListener {
  final SearchFragment fragment;

  SearchNavClickListener(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.ga() != null) {
      fragment.ga().d();
    }
  }
}
