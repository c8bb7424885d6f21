/*
 * Builds one list of search results whose rows are chosen by the runtime type of each entry:
 * Braderix rows, Item rows and String entries each get their own view type and layout. An Item row
 * is bound together with a Braderix found by walking up the list from that row, and the last
 * Braderix seen is kept in a field that lasts across bind calls. After binding, every row that
 * gets past the early returns receives the shared click listener.
 */
package app.player.controls.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.RecyclerClickListener;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.ItemType;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.BraderixDetailViewHolder;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.ClickableItemViewHolder;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.MultiItemViewHolder;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.PlaceholderViewHolder;
import com.elrivel.braderix.presentation.ui.fragments.base.AbstractListFragment;

import java.util.List;

/**
 * Search results in one flat list of Braderix rows, their Item hits and divider rows.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<ClickableItemViewHolder> {

    private RecyclerClickListener listener;
    private Braderix currentBraderix;
    public List<Object> items;

    public SearchResultAdapter(RecyclerClickListener listener, List<Object> items) {
        // The Braderix of the row last bound: a Braderix row's own, or the one heading an item's group.
        currentBraderix = null;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ClickableItemViewHolder holder, int position) {
        if (holder == null) return;

        // ParcelableString entries return here, before the listener is set, so they get neither
        // content nor clicks.
        if (items.get(position) instanceof AbstractListFragment.ParcelableString) {
            return;
        }

        if (items.get(position) instanceof Braderix) {
            // Binding a Braderix row also updates currentBraderix as a side effect.
            currentBraderix = (Braderix) items.get(position);
            holder.bindBraderix((Braderix) items.get(position));
        } else if (items.get(position) instanceof Item) {
            // An item row belongs to the nearest Braderix row above it, whichever row was bound last.
            for (int i = position; i >= 0; i--) {
                if (items.get(i) instanceof Braderix) {
                    currentBraderix = (Braderix) items.get(i);
                    break;
                }
            }
            holder.bind((Item) items.get(position), currentBraderix);
        }

        // Entries that are neither Braderix nor Item, such as Strings, skip both branches but
        // still get the listener here.
        holder.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The numbers 5 and 6 share one view type space with ItemType ordinals, and
        // onCreateViewHolder tests the four item ordinals first.
        if (items.get(position) instanceof Braderix) return 5;
        if (items.get(position) instanceof Item) {
            return ((Item) items.get(position)).getType().ordinal();
        }
        if (items.get(position) instanceof String) {
            return 6;
        }
        // Any other entry gets the base adapter's default type, 0.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ClickableItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        // Each branch must match a type from getItemViewType; the four item kinds share
        // MultiItemViewHolder and differ only in layout and the viewType passed in.
        if (viewType == ItemType.MARKER.ordinal()) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.marker_list_item, parent, false);
            return new MultiItemViewHolder(context, view, viewType);
        } else if (viewType == ItemType.NOTE.ordinal()) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.note_list_item, parent, false);
            return new MultiItemViewHolder(context, view, viewType);
        } else if (viewType == ItemType.PICTURE.ordinal()) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.picture_list_item, parent, false);
            return new MultiItemViewHolder(context, view, viewType);
        } else if (viewType == ItemType.PAUSE.ordinal()) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.pause_list_item, parent, false);
            return new MultiItemViewHolder(context, view, viewType);
        } else if (viewType == 5) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.file_list_item_braderix, parent, false);
            return new BraderixDetailViewHolder(view);
        } else if (viewType == 6) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.search_result_divider, parent, false);
            return new PlaceholderViewHolder(view, viewType);
        } else {
            return null;
        }
    }

}
