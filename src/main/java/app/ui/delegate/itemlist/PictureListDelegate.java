/*
 * Shows Picture items in the list. The base binding sets the title, time and menu, then Glide
 * loads the image at the directory path plus the item's content. A tap on the image hands the same
 * path to a ThumbnailLoader through PictureClickListener. The directory source and the loader are
 * package-visible fields so that listener can read them.
 */
package app.ui.delegate.itemlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.player.controls.adapters.ItemAdapter.MenuActionListener;
import app.player.controls.adapters.ItemAdapter.ThumbnailLoader;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.Picture;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.ItemViewHolder;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.PictureViewHolder;

import java.util.List;

public class PictureListDelegate extends ItemListDelegate {

    /**
     * Used only by Glide.with when loading images.
     */
    private Context context;
    ThumbnailLoader actions;
    Braderix braderix;

    public PictureListDelegate(Context context, Braderix braderix, MenuActionListener menuActions, ThumbnailLoader imageActions) {
        super(menuActions);
        this.context = context;
        this.braderix = braderix;
        this.actions = imageActions;
    }

    @Override
    public boolean matches(List<Item> items, int position) {
        return items.get(position) instanceof Picture;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.picture_list_item, parent, false);
        return new PictureViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(List<Item> items, int position, ItemViewHolder wholder) {
        super.bindViewHolder(items, position, wholder);
        PictureViewHolder pictureHolder = (PictureViewHolder) wholder;
        Item item = items.get(position);
        // The path is plain concatenation: directory "/data/pics/" and content "a.jpg" give
        // "/data/pics/a.jpg"; without a trailing separator the two names would run together.
        loadImage(wholder, braderix.getDirectory() + item.getContent());
        // A new listener on each bind captures this item, so a recycled holder never opens the
        // picture it showed before.
        pictureHolder.content.setOnClickListener(new PictureClickListener(this, pictureHolder, item));
    }

    // Loads the image at the given path into the holder's picture view
    private void loadImage(RecyclerView.ViewHolder wholder, String path) {
        Glide.with(context)
                .load(path)
                .into(((PictureViewHolder) wholder).content);
    }

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.item_menu_picture;
    }
}
