package com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.player.controls.adapters.ItemAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrivel.braderix.R;

/**
 * Item list row with title, time and a toolbar for the item menu. Subclasses add their own views;
 * the binding of the runtime class fills them all here.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title) public TextView title;
    @BindView(R.id.time) public TextView time;
    @BindView(R.id.list_item_toolbar) public Toolbar toolbar;
    public ItemAdapter.MenuActionListener clickListener;

    public ItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
