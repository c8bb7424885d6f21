/*
 * Forwards a toolbar menu click, with the item captured at bind time, to the owning delegate's
 * listener, and always reports the click as handled by returning true.
 */
package app.ui.delegate.itemlist;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.elrivel.braderix.domain.model.item.Item;

class ItemMenuClickListener implements Toolbar.OnMenuItemClickListener {

    final ItemListDelegate owner;
    final Item item;

    ItemMenuClickListener(ItemListDelegate itemListDelegate, Item item) {
        this.owner = itemListDelegate;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        owner.listener.onAction(menuItem, item);
        return true;
    }
}
