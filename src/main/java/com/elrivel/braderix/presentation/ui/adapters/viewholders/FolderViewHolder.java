/*
 * Holds one folder row and forwards clicks and long clicks on the whole row, with the adapter
 * position, to listeners given at construction.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.RecyclerClickListener;
import app.ui.listener.RecyclerLongClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrivel.braderix.R;

public class FolderViewHolder extends RecyclerView.ViewHolder
		implements View.OnClickListener, View.OnLongClickListener{

	@BindView(R.id.folder_name) public TextView folderName;

	private RecyclerClickListener clickListener;
	private RecyclerLongClickListener longClickListener;

	public FolderViewHolder(View v, RecyclerClickListener clickListener, RecyclerLongClickListener longClickListener) {
		super(v);
		ButterKnife.bind(this, v);

		// Stored after ButterKnife.bind; no click can reach the holder before the constructor
		// ends.
		this.clickListener = clickListener;
		this.longClickListener = longClickListener;

		v.setOnClickListener(this);
		v.setOnLongClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// There is no null check here, unlike BraderixViewHolder, so both listeners passed to the
		// constructor must be non-null.
		clickListener.onItemClick(getAdapterPosition(), this);
	}

	@Override
	public boolean onLongClick(View view) {
		longClickListener.onItemLongClick(getAdapterPosition(), this);
		// Every long click is reported as consumed.
		return true;
	}
}
