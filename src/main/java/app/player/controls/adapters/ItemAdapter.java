/*
 * Binds a braderix's items by passing each position to a DelegateManager, which chooses the view
 * type, creates the holder and binds it from the shared list. Every row delegate reports menu
 * choices to the same MenuActionListener, and picture rows load images through the
 * ThumbnailLoader, so the hosting screen supplies both. The list is held by reference, so callers
 * who change it must notify the adapter themselves.
 */
package app.player.controls.adapters;

import android.content.Context;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.delegate.DelegateManager;
import app.ui.delegate.itemlist.MarkerListDelegate;
import app.ui.delegate.itemlist.NoteListDelegate;
import app.ui.delegate.itemlist.PauseListDelegate;
import app.ui.delegate.itemlist.PictureListDelegate;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.ItemViewHolder;

import java.util.List;

/**
 * List of a braderix's items, with one delegate each for markers, notes, pauses and pictures. It
 * uses DelegateManager directly, so unlike DelegationAdapter users it has no click routing.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private DelegateManager<List<Item>, ItemViewHolder> delegate;
    public List<Item> items;

    /**
     * Loads an image at a path into an ImageView; it has the same shape as
     * PlayerController.loadImage, so a host can pass that method as the loader.
     */
    public interface ThumbnailLoader { void load(ImageView imageView, String path); }

    public ItemAdapter(
        Context context,
        List<Item> items,
        Braderix braderix,
        MenuActionListener menuActionListener,
        ThumbnailLoader thumbnailLoader
    ) {
        this.items = items;

        delegate = new DelegateManager<>();
        delegate.addDelegate(
            new MarkerListDelegate(menuActionListener)
        );
        delegate.addDelegate(
            new NoteListDelegate(menuActionListener)
        );
        delegate.addDelegate(
            new PauseListDelegate(menuActionListener)
        );
        // Only picture rows receive the context, the braderix and the thumbnail loader.
        delegate.addDelegate(
            new PictureListDelegate(context, braderix, menuActionListener, thumbnailLoader)
        );
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        delegate.bindViewHolder(items, i, itemViewHolder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        return delegate.getViewType(items, i);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate.createViewHolder(parent, viewType);
    }

    public interface MenuActionListener {
        /**
         * Called with the chosen menu item and the Item of the row whose menu it came from.
         */
        void onAction(MenuItem menuItem, Item item);
    }
}
