/*
 * Extends the base binding with the note's content view; construction binds the base fields first,
 * and unbind clears them last.
 */
package com.elrivel.braderix.presentation.ui.adapters.delegate.full_item;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class NoteFullViewDelegate_ViewBinding extends AbstractFullItemDelegate_ViewBinding {
	private NoteFullViewDelegate target;

	public NoteFullViewDelegate_ViewBinding(NoteFullViewDelegate target, View source) {
		// Base fields are bound first, so a missing title, time or toolbar id fails before
		// note_content is looked up.
		super(target, source);

		this.target = target;

		target.content = Utils.findRequiredViewAsType(source, R.id.note_content, "field 'content'", TextView.class);
	}

	@Override
	public void unbind() {
		NoteFullViewDelegate target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The subclass field is cleared before super.unbind. Each binding holds its own target, so
		// both "already cleared" guards apply.
		target.content = null;

		super.unbind();
	}
}
