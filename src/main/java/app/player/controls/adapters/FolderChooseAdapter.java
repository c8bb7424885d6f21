/*
 * Shows a list of folders through a DelegationAdapter holding FolderDelegate and
 * SelectedFolderDelegate, each given this adapter twice. As a RecyclerClickListener, the adapter
 * sends clicks back through dispatchClick to the delegate for the clicked row's view type. It also
 * carries a current folder, set in the constructor or by setCurrentFolder, for others to read.
 */
package app.player.controls.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.delegate.folder.FolderDelegate;
import app.ui.delegate.folder.SelectedFolderDelegate;
import app.ui.listener.RecyclerClickListener;

import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.FolderChooseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FolderChooseAdapter extends RecyclerView.Adapter<FolderChooseViewHolder>
    implements RecyclerClickListener {

    private DelegationAdapter<List<Folder2>, FolderChooseViewHolder> delegate;
    public Folder2 currentFolder;
    public List<Folder2> folders;

    public FolderChooseAdapter(Folder2 currentFolder) {
        // The list starts empty; callers fill the public folders list and must notify the adapter
        // themselves.
        folders = new ArrayList<>();

        delegate = new DelegationAdapter<>();
        delegate.addDelegate(new FolderDelegate(this, this));
        delegate.addDelegate(new SelectedFolderDelegate(this, this));
        
        this.currentFolder = currentFolder;
    }

    public void setCurrentFolder(Folder2 folder) {
        this.currentFolder = folder;
    }

    public Folder2 getCurrentFolder() {
        return currentFolder;
    }

    @Override
    public void onBindViewHolder(FolderChooseViewHolder folderChooseViewHolder, int i) {
        delegate.bindViewHolder(folders, i, folderChooseViewHolder);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public int getItemViewType(int i) {
        return delegate.getViewType(folders, i);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder) {
        // The cast is needed because the listener passes a plain ViewHolder, while the adapter's
        // holders are FolderChooseViewHolder by its type parameter.
        delegate.dispatchClick(folders, position, (FolderChooseViewHolder) holder);
    }

    @Override
    public FolderChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate.createViewHolder(parent, viewType);
    }
}
