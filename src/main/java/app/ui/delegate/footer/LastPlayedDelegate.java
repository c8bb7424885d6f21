package app.ui.delegate.footer;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.player.controls.PlayerController;
import app.ui.delegate.ClickableDelegate;
import app.ui.listener.RecyclerClickListener;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.BraderixRef;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.LastPlayedViewHolder;

import java.util.List;

/**
 * Row for a BraderixRef. A tap opens the referenced braderix at offset 0, and long presses are
 * ignored.
 */
public class LastPlayedDelegate implements ClickableDelegate<List<Parcelable>, LastPlayedViewHolder> {
    private RecyclerClickListener clickListener;
    private PlayerController controller;

    public LastPlayedDelegate(RecyclerClickListener clickListener, PlayerController controller) {
        this.clickListener = clickListener;
        this.controller = controller;
    }

    @Override
    public void onItemClick(List<Parcelable> item, int position, LastPlayedViewHolder viewHolder) {
        // The cast relies on matches. A null ref or a ref without a braderix makes the tap do
        // nothing.
        BraderixRef braderixRef = (BraderixRef)item.get(position);
        if (braderixRef != null && braderixRef.getBraderix() != null) {
            Braderix braderix = braderixRef.getBraderix();
            controller.openBraderixAt(braderix, 0);
        }
    }

    @Override
    public void onItemLongClick(List<Parcelable> item, int position, LastPlayedViewHolder viewHolder) {

    }

    @Override
    public boolean matches(List<Parcelable> items, int position) {
        // Matches every BraderixRef regardless of pause state. There is no selected variant of this
        // row.
        return items.get(position) instanceof BraderixRef;
    }

    @Override
    public int getViewType() {
        return 9;
    }

    @Override
    public LastPlayedViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.file_list_item_last_played, parent, false);
        // The holder receives the controller as well as the click listener.
        return new LastPlayedViewHolder(v, clickListener, controller);
    }

    @Override
    public void bindViewHolder(List<Parcelable> itemList, int position, LastPlayedViewHolder holder) {
        BraderixRef recentBraderix = (BraderixRef)
                itemList.get(position);
        if (recentBraderix != null && recentBraderix.getBraderix() != null) {
            String type = recentBraderix.getLabel();
            // The label text is looked up but not shown.
            holder.itemView.getContext().getString(R.string.last_played);
            // The label is compared ignoring case, so "Current" also matches.
            if ("current".equalsIgnoreCase(type)) {
                holder.itemView.getContext().getString(R.string.currently_playing);
            }

            holder.title.setText(recentBraderix.getBraderix().getTitle());
        }
    }
}
