/*
 * Shows a folder row by name and handles its taps and long presses. In normal mode a tap opens the
 * folder, and a long press starts selection through the controller and SelectionAdapter. In
 * selection mode both gestures add the folder to the adapter's selection. matches shares the
 * folder rows with SelectedFolderDelegate and decides by membership in the list passed to the
 * constructor.
 */
package app.ui.delegate.footer;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.player.controls.PlayerController;
import androidx.appcompat.view.ActionMode;
import app.ui.delegate.ClickableDelegate;
import app.ui.listener.RecyclerClickListener;
import app.ui.listener.RecyclerLongClickListener;
import app.ui.selection.SelectionAdapter;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.FolderViewHolder;

import java.util.List;

public class FolderDelegate implements ClickableDelegate<List<Parcelable>, FolderViewHolder> {
    RecyclerClickListener clickListener;
    RecyclerLongClickListener longClickListener;
    PlayerController controller;
    /**
     * List consulted in selection mode; folders found in it are left to SelectedFolderDelegate.
     */
    List<Parcelable> items;
    SelectionAdapter adapter;

    public FolderDelegate(RecyclerClickListener clickListener,
                          RecyclerLongClickListener longClickListener,
                          PlayerController controller,
                          List<Parcelable> items,
                          SelectionAdapter adapter) {
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.controller = controller;
        this.items = items;
        this.adapter = adapter;
    }
    @Override
    public void onItemClick(List<Parcelable> items, int position, FolderViewHolder viewHolder) {
        // Not in selection mode: a tap passes the folder's name to controller.openFolder. In selection mode: the tap
        // adds the folder to the selection.
        if (!controller.isSelectionMode()) {
            // The cast holds because matches accepts only Folder2 rows for this view type.
            Folder2 folder = (Folder2)items.get(position);
            controller.openFolder(folder.getName());
        }
        else {
            adapter.select(items.get(position));
            // Rebinds every row rather than just this position.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemLongClick(List<Parcelable> items, int position, FolderViewHolder viewHolder) {
        // Same long-press flow as BraderixDelegate. In selection mode it adds to the selection, otherwise
        // it starts a new action mode.
        if (controller.isSelectionMode()) {
            adapter.select(items.get(position));
        }
        else {
            if (controller == null) {
                return;
            }
            // Without an action callback the press returns early, and nothing is selected or
            // redrawn.
            if (adapter == null || adapter.getActionCallback() == null) {
                return;
            }
            // The order matters: the action mode is stored on the adapter before select runs, so
            // select's invalidate refreshes the new mode's menu and title for this first item.
            controller.setSelectionMode(true);
            ActionMode actionMode = controller.startSelectionActionMode(adapter.getActionCallback());
            adapter.setActionMode(actionMode);
            adapter.select(items.get(position));
        }
        // Redraws only the pressed row; the early returns above skip this step.
        adapter.notifyItemChanged(position);
    }

    @Override
    public boolean matches(List<Parcelable> items, int position) {
        // In selection mode: matches only folders not in this.items. Not in selection mode: matches every folder.
        // Together with SelectedFolderDelegate, exactly one matches any Folder row.
        boolean isFolder = items.get(position) instanceof Folder2;
        if (!isFolder) {
            return false;
        }
        if (controller.isSelectionMode()) {
            return !this.items.contains(items.get(position));
        }
        return true;
    }

    @Override
    public int getViewType() {
        // Must differ from SelectedFolderDelegate's 4, because DelegateManager keys delegates by
        // this value.
        return 3;
    }

    @Override
    public FolderViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.file_list_item_folder, parent, false);
        return new FolderViewHolder(v, clickListener, longClickListener);
    }

    @Override
    public void bindViewHolder(List<Parcelable> items, int position, FolderViewHolder folderViewHolder) {
        // Only the name is bound, and the cast again relies on matches.
        Folder2 currentFolder = (Folder2)items.get(position);
        folderViewHolder.folderName.setText(currentFolder.getName());
    }
}
