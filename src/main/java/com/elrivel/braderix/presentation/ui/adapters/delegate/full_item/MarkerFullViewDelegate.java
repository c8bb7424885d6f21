/*
 * Shows a Marker with the base full-item rendering unchanged, supplying only the marker layout,
 * the marker menu and the MARKER key.
 */
package com.elrivel.braderix.presentation.ui.adapters.delegate.full_item;

import app.ui.listener.ItemMenuListener;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.item.ItemType;
import com.elrivel.braderix.domain.model.item.Marker;

/**
 * Binds no extra views, so the marker layout needs only the title, time and toolbar ids that the
 * base binding requires.
 */
public class MarkerFullViewDelegate extends AbstractFullItemDelegate<Marker> { 
    
    public MarkerFullViewDelegate(ItemMenuListener actionHandler) {
        super(actionHandler);
    }

    @Override
    public int getViewType() {
        // DelegateRegistry looks delegates up by the item type's ordinal.
        return ItemType.MARKER.ordinal();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.marker_full_item;
    }

    @Override
    protected int getMenuId() {
        return R.menu.item_menu_marker;
    }
}
