package com.elrivel.braderix.presentation.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.presentation.ui.dialogs.RenameDialog;

class RenameClickListener implements View.OnClickListener {
  final RecordFragment fragment;

  final Braderix braderix;

  RenameClickListener(RecordFragment fragment, Braderix braderix) {
    this.fragment = fragment;
    this.braderix = braderix;
  }

  @Override public void onClick(View view) {
    // The analytics call is skipped when analytics is null; the dialog still opens.
    if (fragment.analytics != null) {
      fragment.analytics.logRecordRename();
    }

    Bundle args = new Bundle();
    RenameDialog renamer = new RenameDialog();
    // The dialog receives the same Braderix captured when this listener was built.
    args.putParcelable("BRADERIX_KEY", braderix);
    renamer.setArguments(args);
    renamer.show(fragment.getFragmentManager(), "rename_dialog");
  }
}
