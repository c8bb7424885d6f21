/*
 * Renders and handles taps on folder rows that are not the adapter's current folder. It inflates
 * the deselected layout and binds only the name and the shared click listener. The adapter holds
 * the current folder, and matches asks it on every call. So after a tap changes that folder and
 * the adapter refreshes, rows move between this delegate (view type 1) and SelectedFolderDelegate
 * (view type 2).
 */
package app.ui.delegate.folder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.player.controls.adapters.FolderChooseAdapter;
import app.ui.delegate.ClickableDelegate;
import app.ui.listener.RecyclerClickListener;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.FolderChooseViewHolder;

import java.util.List;

public class FolderDelegate implements ClickableDelegate<List<Folder2>, FolderChooseViewHolder> {

    /**
     * Handed to every bound holder; when it is null, onItemClick ignores taps.
     */
    protected RecyclerClickListener selectListener;
    protected FolderChooseAdapter selection;

    public FolderDelegate(RecyclerClickListener clickListener, FolderChooseAdapter adapter) {
        selectListener = clickListener;
        selection = adapter;
    }

    @Override
    public void onItemClick(List<Folder2> folders, int position, FolderChooseViewHolder wholder) {
        if (selectListener == null) return;
        // Example: with A current, tapping B at position 3 makes B current, and the refresh below
        // rebinds the rows. B then moves to the selected layout while A goes back to type 1.
        // Tapping the current folder leaves it unchanged but still refreshes.
        if (!selection.getCurrentFolder().equals(folders.get(position)))
            selection.setCurrentFolder(folders.get(position));
        selection.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(List<Folder2> folders, int position, FolderChooseViewHolder wholder) {}

    @Override
    public boolean matches(List<Folder2> folders, int position) {
        return !folders.get(position).equals(selection.getCurrentFolder());
    }

    @Override
    public FolderChooseViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.folder_list_item_deselected, parent, false);
        return new FolderChooseViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(List<Folder2> folders, int position, FolderChooseViewHolder wholder) {
        wholder.folderName.setText(folders.get(position).getName());
        wholder.clickListener = selectListener;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
