/*
 * Renders one item into a caller's LinearLayout by inflating a layout chosen by the subclass,
 * binding its title, time and toolbar views, and appending it as a child. Subclasses supply the
 * layout and menu ids and the view type key, and may override bind to fill extra views after
 * calling super.bind. A toolbar menu click goes through a MenuClickListener, which hands the
 * clicked entry and the bound item to actionHandler.
 */
package com.elrivel.braderix.presentation.ui.adapters.delegate.full_item;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.listener.ItemMenuListener;
import app.util.TimeFormat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.item.Item;

public abstract class AbstractFullItemDelegate<T extends Item> implements ItemDelegate<LinearLayout, T> {

	@BindView(R.id.title) TextView title;
	@BindView(R.id.time) TextView time;
	@BindView(R.id.list_item_toolbar) Toolbar toolbar;
    /**
     * Read by MenuClickListener when a menu entry is clicked, so every item bound by this delegate
     * reports to the same handler.
     */
    ItemMenuListener actionHandler;

	AbstractFullItemDelegate(ItemMenuListener actionHandler) {
		this.actionHandler = actionHandler;
	}

	@Override
	public void bind(LinearLayout rootView, T item) {
            LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
            // A fresh layout is inflated on every call, so binding the same item twice adds two
            // copies to rootView.
            View layout = inflater.inflate(getLayoutId(), null);

            // Rebinds this delegate's fields to the new layout on every call. The fields always
            // point at the views of the most recent bind, so subclasses must use them right after
            // super.bind returns.
            ButterKnife.bind(this, layout);

            title.setText(item.getTitle());
            // The item's position is formatted as a time value, the same formatter used for
            // durations elsewhere.
            time.setText(TimeFormat.formatTime(item.getPosition()));
            toolbar.setOnMenuItemClickListener(new MenuClickListener(this, item));
            toolbar.inflateMenu(getMenuId());

            // Attached only after all views are filled, so the layout joins rootView fully
            // populated.
            rootView.addView(layout);
	}

	protected abstract int getLayoutId();

	protected abstract int getMenuId();
}
