/*
 * On click, pops the back stack of the given RecordFragment's fragment manager.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

class DismissFolderClickListener implements View.OnClickListener {
  final RecordFragment fragment;

  DismissFolderClickListener(RecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    // Skipped when the fragment has no fragment manager, as when it is detached.
    if (fragment.getFragmentManager() != null) {
      fragment.getFragmentManager().popBackStack();
    }
  }
}
