/*
 * Assigns fileName and filePath of an ImportableViewHolder from a row view and clears both on
 * unbind.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class ImportableViewHolder_ViewBinding implements Unbinder {
	private ImportableViewHolder target;

	public ImportableViewHolder_ViewBinding(ImportableViewHolder target, View source) {
		this.target = target;

		// Both lookups are required, so the row needs importable_title and importable_path as
		// TextViews.
		target.fileName = Utils.findRequiredViewAsType(source, R.id.importable_title, "field 'fileName'", TextView.class);
		target.filePath = Utils.findRequiredViewAsType(source, R.id.importable_path, "field 'filePath'", TextView.class);
	}

	@Override
	public void unbind() {
		ImportableViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is dropped before the fields are cleared; a repeated unbind throws.
		this.target = null;

		target.fileName = null;
		target.filePath = null;
	}
}
