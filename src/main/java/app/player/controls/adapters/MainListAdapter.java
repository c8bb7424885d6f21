/*
 * Drives the main list, a mixed list of Parcelable entries, through a DelegationAdapter holding
 * eight delegates. The context, items, controller, menu listener and selectedItems are fields
 * inherited from SelectionAdapter; the four delegates built with selectedItems share that same
 * object and the controller, so they see one selection state. Clicks and long clicks come back to
 * this adapter as its listeners and go to the delegate for the clicked row's view type.
 */
package app.player.controls.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.player.controls.PlayerController;
import app.ui.delegate.footer.BraderixDelegate;
import app.ui.delegate.footer.EmptyFolderDelegate;
import app.ui.delegate.footer.FolderDelegate;
import app.ui.delegate.footer.FooterDelegate;
import app.ui.delegate.footer.HeaderDelegate;
import app.ui.delegate.footer.LastPlayedDelegate;
import app.ui.delegate.footer.SelectedBraderixDelegate;
import app.ui.delegate.footer.SelectedFolderDelegate;
import app.ui.listener.RecyclerClickListener;
import app.ui.listener.RecyclerLongClickListener;
import app.ui.selection.SelectionAdapter;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.BraderixRef;

import java.util.List;

public class MainListAdapter extends SelectionAdapter
    implements RecyclerClickListener, RecyclerLongClickListener {

    private DelegationAdapter<List<Parcelable>, RecyclerView.ViewHolder> delegates;

    public MainListAdapter(
        Context context,
        ActionItemListener menuListener,
        List<Parcelable> items,
        PlayerController controller
    ) {
        super();

        this.context = context;
        this.items = items;
        this.controller = controller;
        this.menuListener = menuListener;

        delegates = new DelegationAdapter<>();
        delegates.addDelegate(new FooterDelegate());
        delegates.addDelegate(new LastPlayedDelegate(this, controller));
        // HeaderDelegate and EmptyFolderDelegate receive their text already resolved from string
        // resources rather than the context.
        delegates.addDelegate(
            new HeaderDelegate(
                context.getString(R.string.folders),
                context.getString(R.string.recordings)
            )
        );
        // This adapter is passed three times, and selectedItems is the inherited object, shared by
        // reference across these four delegates.
        delegates.addDelegate(
            new BraderixDelegate(this, this, controller, selectedItems, this)
        );
        delegates.addDelegate(
            new FolderDelegate(this, this, controller, selectedItems, this)
        );
        delegates.addDelegate(
            new SelectedFolderDelegate(this, this, controller, selectedItems, this)
        );
        delegates.addDelegate(
            new SelectedBraderixDelegate(this, this, controller, selectedItems, this)
        );
        delegates.addDelegate(new EmptyFolderDelegate(context.getString(R.string.empty)));
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder) {
        delegates.dispatchClick(items, position, holder);
    }

    @Override
    public int getItemViewType(int i) {
        return delegates.getViewType(items, i);
    }

    // Index of the first BraderixRef entry, or -1 if there is none.
    public int getLastPlayedPosition() {
        // Counts every entry whatever its type, so the result is an adapter position: for a
        // header, a folder, then a BraderixRef it returns 2.
        int position = 0;

        for (Parcelable item : items) {
            if (item instanceof BraderixRef) {
                return position;
            }

            position++;
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        if (recyclerViewHolder == null) return;

        delegates.bindViewHolder(items, i, recyclerViewHolder);
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder) {
        // Long click goes through dispatchLongClick, which calls the matching delegate's onItemLongClick.
        delegates.dispatchLongClick(items, position, holder);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it follows the index, not the entry, when entries move.
        return i;
    }
}
