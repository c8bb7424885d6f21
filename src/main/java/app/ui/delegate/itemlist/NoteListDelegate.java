/*
 * Shows Note items in the list. It inflates the note layout into a NoteViewHolder under view type
 * 2, and on bind adds the item's content below the base title, time and menu. It uses the general
 * item menu rather than the marker one.
 */
package app.ui.delegate.itemlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.player.controls.adapters.ItemAdapter.MenuActionListener;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.Note;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.ItemViewHolder;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.NoteViewHolder;

import java.util.List;

public class NoteListDelegate extends ItemListDelegate {


    public NoteListDelegate(MenuActionListener actionListener) {
        super(actionListener);
    }

    @Override
    public boolean matches(List<Item> items, int position) {
        return items.get(position) instanceof Note;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.note_list_item, parent, false);
        return new NoteViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(List<Item> items, int position, ItemViewHolder wholder) {
        super.bindViewHolder(items, position, wholder);
        Item item = items.get(position);
        // The cast relies on holders of view type 2 coming from createViewHolder above, which
        // always builds a NoteViewHolder; a holder of any other class would throw
        // ClassCastException.
        NoteViewHolder noteHolder = (NoteViewHolder) wholder;
        noteHolder.content.setText(item.getContent());
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.item_menu;
    }
}
