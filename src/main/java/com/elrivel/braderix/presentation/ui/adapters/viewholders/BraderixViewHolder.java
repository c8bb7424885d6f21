/*
 * Holds one Braderix list row and turns clicks and long clicks on the whole row into listener
 * calls that carry the holder's adapter position. Its views are bound by
 * BraderixViewHolder_ViewBinding; filling them is left to the caller.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.RecyclerClickListener;
import app.ui.listener.RecyclerLongClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrivel.braderix.R;

public class BraderixViewHolder extends RecyclerView.ViewHolder
	implements View.OnClickListener, View.OnLongClickListener {

	@BindView(R.id.filelist_marker) public ImageView markerPic;
	@BindView(R.id.filelist_note) public ImageView notePic;
	@BindView(R.id.filelist_picture) public ImageView picturePic;
	@BindView(R.id.title) public TextView title;
	@BindView(R.id.duration) public TextView duration;
	@BindView(R.id.date) public TextView date;
	@BindView(R.id.not_exists_icon) public ImageView existenceIcon;

	private RecyclerClickListener clickListener;
	private RecyclerLongClickListener longClickListener;

	public BraderixViewHolder(View v, RecyclerClickListener clickListener, RecyclerLongClickListener longClickListener) {
		super(v);

		// Binds the @BindView fields through BraderixViewHolder_ViewBinding, which throws if any
		// of the seven ids is missing.
		ButterKnife.bind(this, v);

		// Listeners go on the row's root view, so a tap anywhere in the row counts.
		v.setOnClickListener(this);
		v.setOnLongClickListener(this);

		this.clickListener = clickListener;
		this.longClickListener = longClickListener;
	}

	@Override
	public void onClick(View view) {
		// With no click listener, clicks are ignored.
		if (clickListener == null) return;

		// getAdapterPosition is RecyclerView.NO_POSITION (-1) while the holder is not bound to an
		// adapter position, and the listener receives that value as is.
		clickListener.onItemClick(getAdapterPosition(), this);
	}

	@Override
	public boolean onLongClick(View view) {
		// Returning false reports the long click as unhandled, so the platform treats it as not
		// consumed.
		if (longClickListener == null) return false;

		longClickListener.onItemLongClick(getAdapterPosition(), this);
		// Returning true marks the long click as consumed.
		return true;
	}
}
