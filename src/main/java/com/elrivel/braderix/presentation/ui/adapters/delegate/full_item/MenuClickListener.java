/*
 * Ties a toolbar menu click to the delegate and the item captured when the view was bound, so the
 * handler learns which item's menu was used.
 */
package com.elrivel.braderix.presentation.ui.adapters.delegate.full_item;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.elrivel.braderix.domain.model.item.Item;

class MenuClickListener implements Toolbar.OnMenuItemClickListener {
    final AbstractFullItemDelegate delegate;
    final Item item;

    MenuClickListener(AbstractFullItemDelegate delegate, Item item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Reads actionHandler at click time, not at construction.
        this.delegate.actionHandler.onMenuItemClick(menuItem, item);
        // Every menu entry is reported as handled, whatever the handler does.
        return true;
    }
}
