package com.elrivel.braderix.presentation.ui.dialogs;

import android.content.Context;

import app.player.controls.PlayerController;

import com.elrivel.braderix.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    protected PlayerController presenter;

    @Override
    public void onAttach(Context context) {
        // This cast throws ClassCastException unless getActivity() returns a PlayerController. presenter is
        // set before super.onAttach runs.
        presenter = (PlayerController) getActivity();
        super.onAttach(context);
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }
}
