/*
 * Holder for header rows: its constructor has ButterKnife fill headerTitle from the row view, so
 * the field is ready as soon as construction returns.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrivel.braderix.R;

/**
 * List item viewholder used for headers
 */

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.headerTitle)
    public TextView headerTitle;

    public HeaderViewHolder(View view){
        super(view);
        ButterKnife.bind(this, view);
    }
}
