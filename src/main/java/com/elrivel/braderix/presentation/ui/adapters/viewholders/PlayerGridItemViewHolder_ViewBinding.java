/*
 * Assigns the time, icon and gridItem fields of a PlayerGridItemViewHolder from a cell view, and
 * clears them on unbind.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class PlayerGridItemViewHolder_ViewBinding implements Unbinder {
	private PlayerGridItemViewHolder target;

	public PlayerGridItemViewHolder_ViewBinding(PlayerGridItemViewHolder target, View source) {
		this.target = target;

		// Each view is required with the given type, so a cell layout lacking grid_time, grid_icon
		// or grid fails when the holder is built.
		target.time = Utils.findRequiredViewAsType(source, R.id.grid_time, "field 'time'", TextView.class);
		target.icon = Utils.findRequiredViewAsType(source, R.id.grid_icon, "field 'icon'", ImageView.class);
		// The grid id must be a LinearLayout; another layout type under it throws during binding.
		target.gridItem = Utils.findRequiredViewAsType(source, R.id.grid, "field 'gridItem'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		PlayerGridItemViewHolder target = this.target;
		// The guard makes a second unbind throw, because target is nulled just after it.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.time = null;
		target.icon = null;
		target.gridItem = null;
	}
}
