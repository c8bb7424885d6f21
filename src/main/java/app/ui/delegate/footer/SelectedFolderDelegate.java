/*
 * Handles folder rows that are in the membership list during selection mode and shows them with a
 * selected layout. A tap toggles the folder in the adapter's selection and rebinds all rows, and a
 * long press removes it. Binding and the constructor come unchanged from FolderDelegate.
 */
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
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.FolderViewHolder;

import java.util.List;

/**
 * Row for a Folder in this.items in selection mode. It keeps the parent's binding and uses the selected
 * layout.
 */
public class SelectedFolderDelegate extends FolderDelegate {
    public SelectedFolderDelegate(RecyclerClickListener clickListener,
                                  RecyclerLongClickListener longClickListener,
                                  PlayerController controller,
                                  List<Parcelable> items,
                                  SelectionAdapter adapter) {
        // Passes on the same membership list that both matches and onItemClick read.
        super(clickListener, longClickListener, controller, items, adapter);
    }

    @Override
    public void onItemClick(List<Parcelable> items, int position, FolderViewHolder viewHolder) {
        // Toggle: a folder already in this.items is deselected, and any other folder is selected.
        if (this.items.contains(items.get(position))) {
            adapter.deselect(items.get(position));
        }
        else {
            adapter.select(items.get(position));
        }
        // The full rebind makes every row ask DelegateManager for its view type again, so each row
        // gets the layout that fits current membership.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(List<Parcelable> items, int position, FolderViewHolder viewHolder) {
        // A long press only deselects, and only in selection mode.
        if (controller.isSelectionMode()) {
            adapter.deselect(items.get(position));
        }
    }

    @Override
    public boolean matches(List<Parcelable> items, int position) {
        boolean isFolder = items.get(position) instanceof Folder2;
        if (!isFolder) {
            return false;
        }
        // The complement of FolderDelegate.matches. It never matches when not in selection mode.
        if (controller.isSelectionMode()) {
            // For example, in selection mode a folder present in this.items gives true here and
            // false in FolderDelegate, so it uses this layout.
            return this.items.contains(items.get(position));
        }
        return false;
    }

    @Override
    public FolderViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.file_list_item_folder_selected, parent, false);
        return new FolderViewHolder(v, clickListener, longClickListener);
    }

    @Override
    public int getViewType() {
        // Kept distinct from FolderDelegate's 3 so both can be registered.
        return 4;
    }
}
