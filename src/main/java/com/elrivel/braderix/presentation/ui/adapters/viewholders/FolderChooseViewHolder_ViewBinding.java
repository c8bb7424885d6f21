/*
 * Assigns folderName of a FolderChooseViewHolder from a row view and clears it on unbind.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class FolderChooseViewHolder_ViewBinding implements Unbinder {
	private FolderChooseViewHolder target;

	public FolderChooseViewHolder_ViewBinding(FolderChooseViewHolder target, View source) {
		this.target = target;

		// The folder_name view must exist and be a TextView, or construction throws.
		target.folderName = Utils.findRequiredViewAsType(source, R.id.folder_name, "field 'folderName'", TextView.class);
	}

	@Override
	public void unbind() {
		FolderChooseViewHolder target = this.target;
		// target is nulled before the field is cleared, so any later unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.folderName = null;
	}
}
