/*
 * Assigns folderName of a FolderViewHolder from a row view and clears it on unbind.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class FolderViewHolder_ViewBinding implements Unbinder {
	private FolderViewHolder target;

	public FolderViewHolder_ViewBinding(FolderViewHolder target, View source) {
		this.target = target;

		target.folderName = Utils.findRequiredViewAsType(source, R.id.folder_name, "field 'folderName'", TextView.class);
	}

	@Override
	public void unbind() {
		FolderViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target here makes a repeated unbind throw on the guard above.
		this.target = null;

		target.folderName = null;
	}
}
