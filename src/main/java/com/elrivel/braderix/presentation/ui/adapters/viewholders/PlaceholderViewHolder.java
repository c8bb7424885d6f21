/*
 * Holder that adds nothing to ClickableItemViewHolder beyond passing the view up.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.view.View;

public class PlaceholderViewHolder extends ClickableItemViewHolder {
    public PlaceholderViewHolder(View view, int viewType) {
        super(view);
    }
}
