/*
 * Holder with no bound views and no behaviour, for rows whose view needs no lookups.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlainViewHolder extends RecyclerView.ViewHolder {

    public PlainViewHolder(View view){
        super(view);
    }

}
