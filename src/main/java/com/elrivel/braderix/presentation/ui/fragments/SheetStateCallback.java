package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Calls dismiss() on the sheet once it reaches STATE_HIDDEN. Other states and slide offsets are
 * ignored.
 */
class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
  final PlayerFragmentBottomSheet sheet;

  SheetStateCallback(PlayerFragmentBottomSheet sheet) {
    this.sheet = sheet;
  }

  @Override
  public void onStateChanged(View bottomSheet, int newState) {
    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
      sheet.dismiss();
    }
  }

  @Override
  public void onSlide(View bottomSheet, float slideOffset) {
  }
}
