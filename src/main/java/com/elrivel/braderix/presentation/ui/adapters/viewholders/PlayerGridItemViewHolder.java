/*
 * Holds the time label, icon and container of one player grid cell; it sets no listeners, and
 * filling the views is left to the adapter.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrivel.braderix.R;

public class PlayerGridItemViewHolder extends RecyclerView.ViewHolder{

	@BindView(R.id.grid_time) public TextView time;
    @BindView(R.id.grid_icon) public ImageView icon;
    @BindView(R.id.grid) public LinearLayout gridItem;

	public PlayerGridItemViewHolder(View view) {
        super(view);

        // Assigns the three fields through PlayerGridItemViewHolder_ViewBinding.
        ButterKnife.bind(this, view);
	}
}
