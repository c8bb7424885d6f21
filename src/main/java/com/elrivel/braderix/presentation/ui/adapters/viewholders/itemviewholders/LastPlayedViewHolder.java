/*
 * Row holder for a last-played list: ButterKnife binds its title, the row view sends its clicks to
 * the holder, and onClick reports the adapter position to the listener passed in.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.player.controls.PlayerController;
import app.ui.listener.RecyclerClickListener;

import com.elrivel.braderix.R;

public class LastPlayedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.title)
    public TextView title;
    private RecyclerClickListener clickListener;
    private PlayerController controller;

    public LastPlayedViewHolder(View view, RecyclerClickListener clickListener, PlayerController controller) {
        super(view);
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
        this.clickListener = clickListener;
        this.controller = controller;

    }
    @Override
    public void onClick(View v) {
        // With no listener a click is simply ignored rather than failing.
        if (clickListener == null) return;
        clickListener.onItemClick(getAdapterPosition(), this);
    }


}
