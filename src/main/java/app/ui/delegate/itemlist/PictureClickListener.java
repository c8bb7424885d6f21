/*
 * Handles a tap on a picture row's image. It passes that image view and the picture's full path,
 * the directory joined directly to the item's content with no separator added, to the owner's
 * ThumbnailLoader.
 */
package app.ui.delegate.itemlist;

import android.view.View;

import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.PictureViewHolder;

class PictureClickListener implements View.OnClickListener {

    final PictureListDelegate owner;
    final PictureViewHolder holder;
    final Item item;

    PictureClickListener(PictureListDelegate pictureListDelegate, PictureViewHolder wholder, Item item) {
        this.owner = pictureListDelegate;
        this.holder = wholder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        owner.actions.load(holder.content, owner.braderix.getDirectory() + item.getContent());
    }
}
