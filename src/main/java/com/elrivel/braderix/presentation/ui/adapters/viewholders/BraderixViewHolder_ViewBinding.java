/*
 * Assigns the seven view fields of a BraderixViewHolder from a row view, and clears them on
 * unbind.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class BraderixViewHolder_ViewBinding implements Unbinder {
	private BraderixViewHolder target;

	public BraderixViewHolder_ViewBinding(BraderixViewHolder target, View source) {
		this.target = target;

		// Each lookup is required, so a row layout lacking any of these ids or holding another
		// view type under one of them fails when the holder is built.
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
		target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
		target.markerPic = Utils.findRequiredViewAsType(source, R.id.filelist_marker, "field 'markerPic'", ImageView.class);
		target.notePic = Utils.findRequiredViewAsType(source, R.id.filelist_note, "field 'notePic'", ImageView.class);
		target.picturePic = Utils.findRequiredViewAsType(source, R.id.filelist_picture, "field 'picturePic'", ImageView.class);
		target.existenceIcon = Utils.findRequiredViewAsType(source, R.id.not_exists_icon, "field 'existenceIcon'", ImageView.class);
	}

	@Override
	public void unbind() {
		BraderixViewHolder target = this.target;
		// The guard makes a second unbind throw instead of clearing an already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.duration = null;
		target.date = null;
		target.markerPic = null;
		target.notePic = null;
		target.picturePic = null;
		target.existenceIcon = null;
	}
}
