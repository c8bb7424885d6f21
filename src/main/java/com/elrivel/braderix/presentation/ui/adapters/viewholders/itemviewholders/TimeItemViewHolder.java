/*
 * Item holder that adds nothing to ItemViewHolder; it differs only by its type.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders;

import android.view.View;

public class TimeItemViewHolder extends ItemViewHolder {

    public TimeItemViewHolder(View view){
        super(view);
    }

}
