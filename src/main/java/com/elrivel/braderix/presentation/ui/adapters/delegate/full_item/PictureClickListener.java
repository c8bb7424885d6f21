package com.elrivel.braderix.presentation.ui.adapters.delegate.full_item;

import android.view.View;
import android.widget.ImageView;

import com.elrivel.braderix.domain.model.item.Picture;

class PictureClickListener implements View.OnClickListener {
    final PictureFullViewDelegate delegate;
    final Picture picture;

    PictureClickListener(PictureFullViewDelegate delegate, Picture picture) {
        this.delegate = delegate;
        this.picture = picture;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is this picture's ImageView, the one the listener was set on.
        this.delegate.pictureListener.loadImage((ImageView) view, delegate.braderix.getDirectory() + picture.getContent());
    }

}
