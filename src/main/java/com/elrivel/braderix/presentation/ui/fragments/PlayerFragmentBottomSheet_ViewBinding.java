/*
 * Finds the four add buttons in the sheet's layout and gives each a click listener that calls the
 * matching PlayerFragmentBottomSheet handler; unbind removes them again.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class PlayerFragmentBottomSheet_ViewBinding implements Unbinder {
  private PlayerFragmentBottomSheet target;

  /**
   * The four button views are held so unbind can remove their listeners.
   */
  private View addMarkerButton;

  private View addNoteButton;

  private View addGalleryButton;

  private View addPictureButton;

  public PlayerFragmentBottomSheet_ViewBinding(PlayerFragmentBottomSheet target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time when the id is missing from the layout, and the message names
    // the handler it would call.
    view = Utils.findRequiredView(source, R.id.add_marker_button, "method 'makerClick'");
    addMarkerButton = view;
    view.setOnClickListener(new BottomSheetMarkerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.add_note_button, "method 'noteClick'");
    addNoteButton = view;
    view.setOnClickListener(new BottomSheetNoteClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.add_gallery_button, "method 'galleryClick'");
    addGalleryButton = view;
    view.setOnClickListener(new BottomSheetGalleryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.add_picture_button, "method 'pictureClick'");
    addPictureButton = view;
    view.setOnClickListener(new BottomSheetPictureClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Unbinding twice throws instead of clearing released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared before the references, in the same order they were set.
    addMarkerButton.setOnClickListener(null);
    addMarkerButton = null;
    addNoteButton.setOnClickListener(null);
    addNoteButton = null;
    addGalleryButton.setOnClickListener(null);
    addGalleryButton = null;
    addPictureButton.setOnClickListener(null);
    addPictureButton = null;
  }
}
