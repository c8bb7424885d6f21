/*
 * Shows Marker items in the list with the marker layout, a TitleItemViewHolder, view type 1 and
 * the marker menu, which PauseListDelegate shares. All binding is the base class's title, time and
 * menu setup.
 */
package app.ui.delegate.itemlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.player.controls.adapters.ItemAdapter.MenuActionListener;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.Marker;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.ItemViewHolder;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.TitleItemViewHolder;

import java.util.List;

public class MarkerListDelegate extends ItemListDelegate {


    public MarkerListDelegate(MenuActionListener listener) {
        super(listener);
    }

    @Override
    public boolean matches(List<Item> items, int position) {
        return items.get(position) instanceof Marker;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.marker_list_item, parent, false);
        return new TitleItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(List<Item> items, int position, ItemViewHolder wholder) {
        // Adds nothing to the base binding, so the row shows only the title, the time and the
        // menu.
        super.bindViewHolder(items, position, wholder);
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    protected int getMenuResId() {
        // Same menu resource as PauseListDelegate, so both kinds of row offer the same actions.
        return R.menu.item_menu_marker;
    }
}
