package com.elrivel.braderix.presentation.ui.adapters.delegate.full_item;

import android.view.View;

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
        // Reads delegate.content at click time, which is the ImageView from the delegate's latest
        // bind, not necessarily this picture's view.
        this.delegate.pictureListener.loadImage(delegate.content, delegate.braderix.getDirectory() + picture.getContent());
    }

}
