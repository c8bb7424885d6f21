/*
 * Wires a RecordFragment to its inflated layout. The constructor finds each required view in
 * source, casts it into the fragment's field, and gives six of them a debounced click listener:
 * record FAB, save, marker, note, gallery and photo. It keeps those six views so unbind() can
 * detach their listeners later. Any missing id or wrong view type throws during construction.
 * unbind() clears the fragment fields and the stored views and works once; a second call throws
 * IllegalStateException.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class RecordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). A null here marks the binding as already spent.
   */
  private RecordFragment target;

  /**
   * Each view* field holds a clickable view only so unbind() can remove its listener without
   * searching source again.
   */
  private View viewRecordFab;

  private View viewSaveButton;

  private View viewAddMarker;

  private View viewAddNote;

  private View viewAddGallery;

  private View viewAddPhoto;

  public RecordFragment_ViewBinding(final RecordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method that needed the view, for the error message.
    view = Utils.findRequiredView(source, R.id.record_fab, "field 'recordButton' and method 'onRecordButtonClick'");
    // castView checks the view's class and throws on a mismatch, for example if record_fab were
    // not a FloatingActionButton.
    target.recordButton = Utils.castView(view, R.id.record_fab, "field 'recordButton'", FloatingActionButton.class);
    viewRecordFab = view;
    // Each listener is built with this binding and the target. As AddPhotoClickListener shows,
    // such a listener forwards the click to the fragment's click method.
    view.setOnClickListener(new RecordButtonClickListener(this, target));
    // findRequiredViewAsType does the lookup and the type check in one call, for fields that need
    // no listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.record_layout_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recordDuration = Utils.findRequiredViewAsType(source, R.id.recordDuration, "field 'recordDuration'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onSaveButtonClick'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", LinearLayout.class);
    viewSaveButton = view;
    view.setOnClickListener(new SaveButtonClickListener(this, target));
    target.recordFiller = Utils.findRequiredViewAsType(source, R.id.record_filler, "field 'recordFiller'", RelativeLayout.class);
    target.saveProgressLayout = Utils.findRequiredViewAsType(source, R.id.save_progress_layout, "field 'saveProgressLayout'", RelativeLayout.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'timeLayout'", LinearLayout.class);
    target.pausedText = Utils.findRequiredViewAsType(source, R.id.pausedText, "field 'pausedText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_add_marker_button, "field 'addMarkerButton' and method 'onAddMarkerClick'");
    target.addMarkerButton = Utils.castView(view, R.id.record_add_marker_button, "field 'addMarkerButton'", ImageButton.class);
    viewAddMarker = view;
    view.setOnClickListener(new AddMarkerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.record_add_note_button, "field 'addNoteButton' and method 'onAddNoteClick'");
    target.addNoteButton = Utils.castView(view, R.id.record_add_note_button, "field 'addNoteButton'", ImageButton.class);
    viewAddNote = view;
    view.setOnClickListener(new AddNoteClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.record_add_gallery_button, "field 'addGalleryButton' and method 'onAddGalleryClick'");
    target.addGalleryButton = Utils.castView(view, R.id.record_add_gallery_button, "field 'addGalleryButton'", ImageButton.class);
    viewAddGallery = view;
    view.setOnClickListener(new AddGalleryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.record_add_photo_button, "field 'addImageButton' and method 'onAddPhotoClick'");
    target.addImageButton = Utils.castView(view, R.id.record_add_photo_button, "field 'addImageButton'", ImageButton.class);
    viewAddPhoto = view;
    // The photo button fills the field addImageButton, while its listener calls onAddPhotoClick.
    view.setOnClickListener(new AddPhotoClickListener(this, target));
  }

  @Override
  public void unbind() {
    RecordFragment target = this.target;
    // A second unbind() fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer references the old views, and any code reading these
    // fields sees null.
    target.recordButton = null;
    target.recyclerView = null;
    target.recordDuration = null;
    target.toolbar = null;
    target.saveButton = null;
    target.recordFiller = null;
    target.saveProgressLayout = null;
    target.timeLayout = null;
    target.pausedText = null;
    target.addMarkerButton = null;
    target.addNoteButton = null;
    target.addGalleryButton = null;
    target.addImageButton = null;

    // Listeners are detached before each view reference is dropped, because each listener holds
    // this binding and the target.
    viewRecordFab.setOnClickListener(null);
    viewRecordFab = null;
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
    viewAddMarker.setOnClickListener(null);
    viewAddMarker = null;
    viewAddNote.setOnClickListener(null);
    viewAddNote = null;
    viewAddGallery.setOnClickListener(null);
    viewAddGallery = null;
    viewAddPhoto.setOnClickListener(null);
    viewAddPhoto = null;
  }
}
