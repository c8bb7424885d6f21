/*
 * Shows PauseItem entries in the list with the pause layout and a TimeItemViewHolder under view
 * type 4, reusing the base binding unchanged and the marker menu.
 */
package app.ui.delegate.itemlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.player.controls.adapters.ItemAdapter.MenuActionListener;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.PauseItem;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.ItemViewHolder;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.TimeItemViewHolder;

import java.util.List;

public class PauseListDelegate extends ItemListDelegate {


    public PauseListDelegate(MenuActionListener listener) {
        super(listener);
    }

    @Override
    public boolean matches(List<Item> items, int position) {
        return items.get(position) instanceof PauseItem;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pause_list_item, parent, false);
        // The holder class differs, but the inherited bindViewHolder writes the title, time and
        // menu through ItemViewHolder, so no override is needed here.
        return new TimeItemViewHolder(itemView);
    }

    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.item_menu_marker;
    }
}
