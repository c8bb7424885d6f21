/*
 * Contract for a renderer: a view type key, used by DelegateRegistry, and a bind that fills a root
 * view of type V from an item of type U.
 */
package com.elrivel.braderix.presentation.ui.adapters.delegate.full_item;

import android.view.View;

import com.elrivel.braderix.domain.model.item.Item;

public interface ItemDelegate<V extends View, U extends Item> {

        int getViewType();

        void bind(V rootView, U item);
}
