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
import app.util.ItemUtils;
import app.util.TimeFormat;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.item.Marker;
import com.elrivel.braderix.domain.model.item.Note;
import com.elrivel.braderix.domain.model.item.Picture;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.BraderixViewHolder;

import java.util.List;

/**
 * Row for a Braderix that is not in this.items. The items parameter of each method is the whole row
 * list, while this.items is the list tested for membership in matches.
 */
public class BraderixDelegate implements ClickableDelegate<List<Parcelable>, BraderixViewHolder> {

    RecyclerClickListener clickListener;
    RecyclerLongClickListener longClickListener;
    PlayerController controller;
    List<Parcelable> items;
    SelectionAdapter adapter;

    public BraderixDelegate(RecyclerClickListener clickListener,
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
    public void onItemClick(List<Parcelable> items, int position, BraderixViewHolder viewHolder) {
        // Not in selection mode: a tap opens the braderix at offset 0. In selection mode: the tap adds it to the
        // selection. The cast relies on matches accepting only Braderix rows.
        if (!controller.isSelectionMode()) {
            Braderix braderix = (Braderix) items.get(position);
            controller.openBraderixAt(braderix, 0);
        }
        else {
            adapter.select(items.get(position));
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemLongClick(List<Parcelable> items, int position, BraderixViewHolder viewHolder) {
        // In selection mode, a long press adds to the current selection. Otherwise it starts a new
        // action mode.
        if (controller.isSelectionMode()) {
            adapter.select(items.get(position));
        }
        else {
            if (controller == null) {
                return;
            }
            if (adapter == null || adapter.getActionCallback() == null) {
                return;
            }
            controller.setSelectionMode(true);
            ActionMode actionMode = controller.startSelectionActionMode(adapter.getActionCallback());
            // The mode is stored before select so that select's invalidate reaches it. Muting
            // comes first, before the recorder is created.
            adapter.setActionMode(actionMode);
            adapter.select(items.get(position));
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public boolean matches(List<Parcelable> items, int position) {
        // In selection mode: matches only canomas not in this.items. Not in selection mode: matches every braderix.
        // Together with SelectedBraderixDelegate, exactly one of the two matches any Braderix row.
        boolean isBraderix = items.get(position) instanceof Braderix;
        if (!isBraderix) {
            return false;
        }
        if (controller.isSelectionMode()) {
            return !this.items.contains(items.get(position));
        }
        return true;
    }

    @Override
    public BraderixViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.file_list_item_braderix, parent, false);
        return new BraderixViewHolder(v, clickListener, longClickListener);
    }

    @Override
    public void bindViewHolder(List<Parcelable> items, int position, BraderixViewHolder viewHolder) {
        Braderix currentBraderix = (Braderix) items.get(position);
        viewHolder.title.setText(currentBraderix.getTitle());
        viewHolder.duration.setText(TimeFormat.formatTime(currentBraderix.getDurationInMilis()));
        viewHolder.date.setText(TimeFormat.formatDateTime(currentBraderix.getDate()));

        // INVISIBLE keeps the icon's space so the row layout does not shift. The item icons below
        // use GONE and collapse.
        if (currentBraderix.isExists()) {
            viewHolder.existenceIcon.setVisibility(View.INVISIBLE);
        }
        else {
            viewHolder.existenceIcon.setVisibility(View.VISIBLE);
        }
        if (ItemUtils.containsType(currentBraderix.getItems(), Marker.class)) {
            viewHolder.markerPic.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.markerPic.setVisibility(View.GONE);
        }
        if (ItemUtils.containsType(currentBraderix.getItems(), Note.class)) {
            viewHolder.notePic.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.notePic.setVisibility(View.GONE);
        }
        if (ItemUtils.containsType(currentBraderix.getItems(), Picture.class)) {
            viewHolder.picturePic.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.picturePic.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewType() {
        // Must differ from the other delegates' types, which are 3, 4, 6, 7, 8 and 9.
        return 5;
    }
}
