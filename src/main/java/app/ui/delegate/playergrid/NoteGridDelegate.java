/*
 * Shows Note items in the player grid using the note grid layout under view type 2. The note's
 * content is not bound here, since PlayerGridDelegate only sets the time, the click listener and
 * the icon's opacity for the current item.
 */
package app.ui.delegate.playergrid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.player.controls.adapters.PlayerGridAdapter;
import app.ui.listener.ItemActionListener;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.Note;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.PlayerGridItemViewHolder;

import java.util.List;

public class NoteGridDelegate extends PlayerGridDelegate {

    public NoteGridDelegate(ItemActionListener listener, PlayerGridAdapter selection) {
        super(listener, selection);
    }

    @Override
    public boolean matches(List<Item> items, int position) {
        return items.get(position) instanceof Note;
    }

    @Override
    public PlayerGridItemViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.note_grid_item, parent, false);
        return new PlayerGridItemViewHolder(itemView);
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
