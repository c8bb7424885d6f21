/*
 * Debounced click listener for the bottom sheet that calls makerClick on the sheet it was built
 * with; the binding reference is stored beside it but never read here.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomSheetMarkerClickListener extends DebouncingOnClickListener {
  final PlayerFragmentBottomSheet_ViewBinding binding;
  final PlayerFragmentBottomSheet sheet;

  BottomSheetMarkerClickListener(PlayerFragmentBottomSheet_ViewBinding binding,
      PlayerFragmentBottomSheet sheet) {
    this.binding = binding;
    this.sheet = sheet;
  }

  @Override
  public void doClick(View view) {
    this.sheet.makerClick();
  }
}
