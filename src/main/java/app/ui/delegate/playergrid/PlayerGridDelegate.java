/*
 * Base for player grid cells: it binds the item's formatted time and a per-item click listener,
 * and dims every icon except the adapter's current item. Taps reach the ItemActionListener.
 * onItemClick also stores the tapped item in the PlayerGridAdapter, which later binds read back
 * for the highlight.
 */
package app.ui.delegate.playergrid;

import app.player.controls.adapters.PlayerGridAdapter;
import app.ui.delegate.ClickableDelegate;
import app.ui.listener.ItemActionListener;
import app.util.TimeFormat;

import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.PlayerGridItemViewHolder;

import java.util.List;

public abstract class PlayerGridDelegate implements ClickableDelegate<List<Item>, PlayerGridItemViewHolder> {

    /**
     * Package-visible so PlayerGridClickListener can read it at click time.
     */
    ItemActionListener listener;
    private PlayerGridAdapter selection;

    public PlayerGridDelegate(ItemActionListener listener, PlayerGridAdapter selection) {
        this.listener = listener;
        this.selection = selection;
    }

    @Override
    public void onItemClick(List<Item> items, int position, PlayerGridItemViewHolder wholder) {
        if (listener == null) return;

        listener.onItemAction(items.get(position));
        selection.setCurrentItem(items.get(position));
    }

    @Override
    public void bindViewHolder(List<Item> items, int position, PlayerGridItemViewHolder wholder) {
        Item item = items.get(position);
        wholder.time.setText(TimeFormat.formatTime(item.getPosition()));
        wholder.gridItem.setOnClickListener(new PlayerGridClickListener(this, item));
        // This compares references, not equals, so only the same object is shown at full opacity;
        // with no current item, every icon is dimmed to 0.3.
        if (selection.getCurrentItem() != null && selection.getCurrentItem() == items.get(position)) {
            wholder.icon.setAlpha(1f);
        } else {
            wholder.icon.setAlpha(0.3f);
        }
    }

    @Override
    public void onItemLongClick(List<Item> items, int position, PlayerGridItemViewHolder wholder) {}
}
