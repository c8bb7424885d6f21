/*
 * Shows the player's items in a grid through a DelegationAdapter whose four delegates each get the
 * ItemActionListener and this adapter. Beside binding, it keeps a current item, which a PauseItem
 * never becomes, and offers edits that change the shared list and send a matching RecyclerView
 * notification: insert, remove, replace and move.
 */
package app.player.controls.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.delegate.playergrid.MarkerGridDelegate;
import app.ui.delegate.playergrid.NoteGridDelegate;
import app.ui.delegate.playergrid.PauseGridDelegate;
import app.ui.delegate.playergrid.PictureGridDelegate;
import app.ui.listener.ItemActionListener;
import app.util.ItemUtils;

import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.PauseItem;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.PlayerGridItemViewHolder;

import java.util.List;

public class PlayerGridAdapter extends RecyclerView.Adapter<PlayerGridItemViewHolder> {

    private Item currentItem;
    private DelegationAdapter<List<Item>, PlayerGridItemViewHolder> delegate;
    public List<Item> items;

    public PlayerGridAdapter(List<Item> items, ItemActionListener itemActionListener) {
        this.items = items;

        delegate = new DelegationAdapter<>();
        delegate.addDelegate(new MarkerGridDelegate(itemActionListener, this));
        delegate.addDelegate(new NoteGridDelegate(itemActionListener, this));
        delegate.addDelegate(new PictureGridDelegate(itemActionListener, this));
        delegate.addDelegate(new PauseGridDelegate(itemActionListener, this));
    }

    @Override
    public void onBindViewHolder(PlayerGridItemViewHolder holder, int i) {
        delegate.bindViewHolder(items, i, holder);
    }

    public void removeItem(Item item) {
        notifyItemRemoved(items.indexOf(item));
        items.remove(item);
    }

    public void setCurrentItem(Item item) {
        // A PauseItem leaves the previous current item in place and triggers no refresh.
        if (item instanceof PauseItem) {
            return;
        }

        currentItem = item;
        // The whole list is refreshed because the positions of the old and new current items are
        // not kept.
        notifyDataSetChanged();
    }

    public Item getCurrentItem() {
        return currentItem;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void insertItem(int position, Item item) {
        // position must lie between 0 and the list size, or add throws.
        items.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int i) {
        return delegate.getViewType(items, i);
    }

    @Override
    public PlayerGridItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate.createViewHolder(parent, viewType);
    }

    public void replaceItem(Item item) {
        // indexOf matches by equals, so an updated object equal to the stored one takes its place;
        // an item not in the list gives -1 and set throws.
        int position = items.indexOf(item);
        items.set(position, item);
        notifyItemChanged(position);
    }

    public void moveItem(Item item) {
        int layoutPosition = items.indexOf(item);
        notifyItemRemoved(layoutPosition);
        items.remove(layoutPosition);
        // The target index is worked out on the list without the item, from the item's getPosition
        // value.
        int position = ItemUtils.countItemsUpTo(items, item.getPosition());
        items.add(position, item);
        notifyItemInserted(position);
    }
}
