/*
 * Item holder for picture rows that adds the picture image view, bound from
 * R.id.pictureBackground, to ItemViewHolder's fields.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.elrivel.braderix.R;

public class PictureViewHolder extends ItemViewHolder {


    public PictureViewHolder(View view){
        super(view);
    }


    @BindView(R.id.pictureBackground) public ImageView content;

}
