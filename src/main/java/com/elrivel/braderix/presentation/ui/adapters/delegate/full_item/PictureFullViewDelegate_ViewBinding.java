/*
 * Extends the base binding with the picture's ImageView; construction binds the base fields first,
 * and unbind clears them last.
 */
package com.elrivel.braderix.presentation.ui.adapters.delegate.full_item;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class PictureFullViewDelegate_ViewBinding extends AbstractFullItemDelegate_ViewBinding {
	private PictureFullViewDelegate target;

	public PictureFullViewDelegate_ViewBinding(PictureFullViewDelegate target, View source) {
		super(target, source);

		this.target = target;

		// Requires picture_content to be an ImageView; another view type under that id throws
		// during bind.
		target.content = Utils.findRequiredViewAsType(source, R.id.picture_content, "field 'content'", ImageView.class);
	}

	@Override
	public void unbind() {
		PictureFullViewDelegate target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.content = null;

		// The subclass field is cleared first, then the base binding clears title, time and
		// toolbar and its own target.
		super.unbind();
	}
}
