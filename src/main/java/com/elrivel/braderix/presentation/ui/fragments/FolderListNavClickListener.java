package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

/**
 * Navigation click on the folder list toolbar. It does nothing when getFragmentManager() returns null.
 */
class FolderListNavClickListener implements View.OnClickListener {
  final FolderListFragment fragment;

  FolderListNavClickListener(FolderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.getFragmentManager() != null) {
      fragment.getFragmentManager().popBackStack();
    }
  }
}
