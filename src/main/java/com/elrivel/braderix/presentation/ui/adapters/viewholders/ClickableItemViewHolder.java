/*
 * Base RecyclerView row holder that makes itself the click handler of its whole row view and
 * reports each click, with the adapter position, to a listener set after construction; subclasses
 * fill the row by overriding bind.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.RecyclerClickListener;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.item.Item;

/**
 * Base holder that forwards row clicks to an optional listener. bind and bindBraderix do nothing
 * unless overridden.
 */
public class ClickableItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public RecyclerClickListener listener;
    public Braderix braderix;

    public ClickableItemViewHolder(View view){
        super(view);
        view.setOnClickListener(this);
    }

    public void bind(Item item, Braderix braderix){}

    public void bindBraderix(Braderix braderix){}

    @Override
    public void onClick(View view) {
        if (listener == null) return;
        // The holder itself is passed along so the listener can read the fields bind stored on it.
        listener.onItemClick(getAdapterPosition(), this);
    }
}
