/*
 * Shared base for list rows of items: subclasses choose the item type, layout and menu.
 * bindViewHolder fills the title, the formatted time and the toolbar menu, whose clicks go, with
 * the bound item, to one MenuActionListener.
 */
package app.ui.delegate.itemlist;

import app.player.controls.adapters.ItemAdapter.MenuActionListener;
import app.ui.delegate.ViewDelegate;
import app.util.TimeFormat;

import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.ItemViewHolder;

import java.util.List;

public abstract class ItemListDelegate implements ViewDelegate<List<Item>, ItemViewHolder> {

    protected MenuActionListener listener;

    ItemListDelegate(MenuActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindViewHolder(List<Item> items, int position, ItemViewHolder wholder) {
        Item item = items.get(position);
        wholder.clickListener = listener;
        wholder.title.setText(item.getTitle());
        wholder.time.setText(TimeFormat.formatTime(item.getPosition()));
        // Holders are recycled and inflateMenu adds to the existing menu, so clearing first stops
        // entries from piling up across binds.
        wholder.toolbar.getMenu().clear();
        wholder.toolbar.inflateMenu(getMenuResId());
        wholder.toolbar.setOnMenuItemClickListener(new ItemMenuClickListener(this, item));
    }

    protected abstract int getMenuResId();
}
