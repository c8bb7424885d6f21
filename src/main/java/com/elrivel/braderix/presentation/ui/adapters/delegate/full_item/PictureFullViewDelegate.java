/*
 * Shows a Picture by running the base rendering, loading the image file into an ImageView with
 * Glide, and making the image clickable. The image path is built from the braderix directory and
 * the item content, both in loadImage and in PictureClickListener.
 */
package com.elrivel.braderix.presentation.ui.adapters.delegate.full_item;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.player.controls.PlayerController;
import app.ui.listener.ItemMenuListener;

import com.bumptech.glide.Glide;

import butterknife.BindView;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.ItemType;
import com.elrivel.braderix.domain.model.item.Picture;

public class PictureFullViewDelegate extends AbstractFullItemDelegate<Picture> {
    
    @BindView(R.id.picture_content) ImageView content;
    /**
     * Its directory is the prefix of every image path this delegate builds.
     */
    Braderix braderix;
    /**
     * Receives the ImageView and image path when the picture is clicked.
     */
    PlayerController pictureListener;

    public PictureFullViewDelegate(PlayerController pictureListener, ItemMenuListener actionHandler, Braderix braderix) {
        super(actionHandler);
        this.pictureListener = pictureListener;
        this.braderix = braderix;
    }

    @Override
    public void bind(LinearLayout layout, Picture item) {
        super.bind(layout, item);
        // Runs after super.bind, because content only refers to the new layout's ImageView once
        // binding has happened.
        loadImage(item, content);
        // A new listener per bind captures this item, so each picture's click loads its own file.
        content.setOnClickListener(new PictureClickListener(this, item));
    }

    /**
     * The path is the braderix directory with the item content appended directly; no separator is
     * inserted between them.
     */
    private void loadImage(Item item, ImageView imageView) {
        // The Glide request is tied to the ImageView's context.
        Glide.with(imageView.getContext())
            .load(braderix.getDirectory() + item.getContent())
            .into(imageView);
    }

    @Override
    public int getViewType() {
        // DelegateRegistry looks delegates up by the item type's ordinal.
        return ItemType.PICTURE.ordinal();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.picture_full_item;
    }

    @Override
    protected int getMenuId() {
        return R.menu.item_menu_picture;
    }
}
