package app.ui.delegate.footer;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.player.controls.PlayerController;
import app.ui.listener.RecyclerClickListener;
import app.ui.listener.RecyclerLongClickListener;
import app.ui.selection.SelectionAdapter;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.BraderixViewHolder;

import java.util.List;

/**
 * Row for a Braderix in this.items in selection mode. It reuses the parent's binding with a different
 * layout and different click handling.
 */
public class SelectedBraderixDelegate extends BraderixDelegate {
    public SelectedBraderixDelegate(RecyclerClickListener clickListener,
                                  RecyclerLongClickListener longClickListener,
                                  PlayerController controller,
                                  List<Parcelable> items,
                                  SelectionAdapter adapter) {
        super(clickListener, longClickListener, controller, items, adapter);
    }

    @Override
    public void onItemClick(List<Parcelable> items, int position, BraderixViewHolder viewHolder) {
       // A tap toggles membership: it deselects if the item is in this.items and selects
       // otherwise.
       if (this.items.contains(items.get(position))) {
           adapter.deselect(items.get(position));
       }
       else {
           adapter.select(items.get(position));
       }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(List<Parcelable> items, int position, BraderixViewHolder viewHolder) {
       // A long press only deselects, and only in selection mode. Otherwise it does nothing.
       if (controller.isSelectionMode()) {
           adapter.deselect(items.get(position));
       }
    }

    @Override
    public boolean matches(List<Parcelable> items, int position) {
        boolean isBraderix = items.get(position) instanceof Braderix;
        if (!isBraderix) {
            return false;
        }
        // The exact complement of BraderixDelegate.matches for Braderix rows. It never matches when
        // not in selection mode.
        if (controller.isSelectionMode()) {
            return this.items.contains(items.get(position));
        }
        return false;
    }

    @Override
    public BraderixViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.file_list_item_braderix_selected, parent, false);
        return new BraderixViewHolder(v, clickListener, longClickListener);
    }

    @Override
    public void bindViewHolder(List<Parcelable> items, int position, BraderixViewHolder viewHolder) {
        // Binding is identical to the parent's. Only the inflated layout differs.
        super.bindViewHolder(items, position, viewHolder);
    }

    @Override
    public int getViewType() {
        // Must stay distinct from BraderixDelegate's 5, or one would replace the other in
        // DelegateManager.
        return 6;
    }
}
