package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

/**
 * Toolbar navigation click. It is skipped when getFragmentManager() returns null.
 */
class SearchNavClickListener implements View.OnClickListener {
  final SearchFragment fragment;

  SearchNavClickListener(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.getFragmentManager() != null) {
      fragment.getFragmentManager().popBackStack();
    }
  }
}
