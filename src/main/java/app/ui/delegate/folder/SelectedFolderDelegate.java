/*
 * Renders the one row whose folder equals the adapter's current folder, using the selected layout
 * and view type 2. Click handling, long click and binding come from FolderDelegate, so the name
 * and click listener are set the same way.
 */
package app.ui.delegate.folder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.player.controls.adapters.FolderChooseAdapter;
import app.ui.listener.RecyclerClickListener;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.FolderChooseViewHolder;

import java.util.List;

public class SelectedFolderDelegate extends FolderDelegate {

    public SelectedFolderDelegate(RecyclerClickListener selectClickListener, FolderChooseAdapter adapter) {
        super(selectClickListener, adapter);
    }

    @Override
    public boolean matches(List<Folder2> folders, int position) {
        // This is the exact negation of FolderDelegate.matches.
        return folders.get(position).equals(selection.getCurrentFolder());
    }

    @Override
    public FolderChooseViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.folder_list_item_selected, parent, false);
        return new FolderChooseViewHolder(itemView);
    }

    @Override
    public int getViewType() {
        // Differs from FolderDelegate's 1 so that holders of the two layouts are not mixed when
        // they are recycled by view type.
        return 2;
    }
}
