/*
 * Keeps one delegate per item type ordinal and forwards binding to the delegate whose key matches
 * the item's type.
 */
package com.elrivel.braderix.presentation.ui.adapters.delegate.full_item;

import android.util.SparseArray;
import android.view.View;

import com.elrivel.braderix.domain.model.item.Item;

public class DelegateRegistry {

    /**
     * Keyed by getViewType, which the delegates derive from ItemType ordinals, so it matches the
     * lookup key in bind.
     */
    protected SparseArray<ItemDelegate> delegates = new SparseArray<>();

    // The first delegate registered for a view type is kept
    public void register(ItemDelegate delegate) {
        if (delegates.get(delegate.getViewType()) == null) {
            delegates.put(delegate.getViewType(), delegate);
        }
    }

    public void bind(View rootView, Item item) {
        // The raw call accepts any View, but the full-item delegates cast it to LinearLayout and
        // fail on any other type.
        ItemDelegate delegate = delegates.get(item.getType().ordinal());
        if (delegate == null) {
            // Items whose type has no registered delegate add nothing to rootView.
            return;
        }
        delegate.bind(rootView, item);
    }
}
