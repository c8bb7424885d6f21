/*
 * Holds one folder row in a chooser list and reports row clicks, with the adapter position, to a
 * listener set from outside.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.RecyclerClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrivel.braderix.R;

public class FolderChooseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	/**
	 * Public and not set by the constructor; the owner assigns it after building the holder.
	 */
	public RecyclerClickListener clickListener;
	@BindView(R.id.folder_name) public TextView folderName;

	public FolderChooseViewHolder(View view) {
		super(view);
		ButterKnife.bind(this, view);

		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Clicks that arrive before clickListener is assigned are dropped.
		if (clickListener == null) return;

		clickListener.onItemClick(getAdapterPosition(), this);
	}
}
