/*
 * Assigns the title, time and toolbar fields of an AbstractFullItemDelegate from a view tree, and
 * clears them again on unbind. The Note and Picture bindings extend it and chain both steps.
 */
package com.elrivel.braderix.presentation.ui.adapters.delegate.full_item;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class AbstractFullItemDelegate_ViewBinding implements Unbinder {
	private AbstractFullItemDelegate target;

	public AbstractFullItemDelegate_ViewBinding(AbstractFullItemDelegate target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view has another type, so every
		// full-item layout needs all three ids.
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.list_item_toolbar, "field 'toolbar'", Toolbar.class);
	}

	@Override
	public void unbind() {
		AbstractFullItemDelegate target = this.target;
		// A second unbind throws, because the first one nulled target on the next line.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.time = null;
		target.toolbar = null;
	}
}
