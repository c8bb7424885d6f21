/*
 * Keeps the list rows and the current selection for a RecyclerView adapter and classifies that
 * selection for ActionCallback. select and deselect change selectedItems and invalidate any stored
 * action mode, which makes the callback rebuild the menu and title from the shape checks.
 * clearSelection empties the selection and redraws the affected rows. Subclasses supply the row
 * handling itself.
 */
package app.ui.selection;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import app.player.controls.PlayerController;
import androidx.appcompat.view.ActionMode;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ActionItemListener {
        void onMenuItemClicked(ActionMode actionModeHolder, MenuItem menuItem);
    }

    /**
     * Ordered selection; it may hold the same item twice, since select does not check for
     * duplicates.
     */
    public List<Parcelable> selectedItems = new ArrayList<>();
    /**
     * Row list that clearSelection uses to find the positions of selected items.
     */
    public List<Parcelable> items = new ArrayList<>();
    protected Context context;
    protected ActionMode actionMode;
    protected ActionMode.Callback actionCallback;

    protected ActionItemListener menuListener;
    protected PlayerController controller;
    /**
     * Set false when the action mode is created and true after each prepare or destroy.
     * onPrepareActionMode finishes an empty mode only while it is true.
     */
    boolean actionModeActive;

    public SelectionAdapter() {
        // The callback holds this adapter, so it reads fields that are set later, such as
        // controller and menuListener.
        actionCallback = new ActionCallback(this);
    }

    int selectedCount() {
        return selectedItems.size();
    }
    /**
     * True for two or more items containing no Braderix. Items of other types do not count against
     * it.
     */
    final boolean isAllFolders() {
        if (selectedCount() > 1) {
            for(Parcelable file : selectedItems) {
                if (file instanceof Braderix) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    final boolean isAllCanomas() {
        // Mirror of isAllFolders: it is true for two or more items with no Folder2, so a pair of
        // items that are neither folders nor braderixes passes both checks.
        if (selectedCount() > 1) {
            for (Parcelable file : selectedItems) {
                if (file instanceof Folder2) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The method returns as soon as both a Folder and a Braderix have been seen. For example,
     * [Folder, Braderix, Folder] returns true at the second element.
     */
    final boolean isMixedSelection() {
        boolean checkFolder = false;
        boolean checkBraderix = false;

        // One item or none never counts as mixed, and [Folder, Folder] ends the loop with false.
        if (selectedCount() > 1) {
            for (Parcelable file : selectedItems) {
                if (file instanceof Folder2) checkFolder = true;
                else if (file instanceof Braderix) checkBraderix = true;
                if (checkFolder && checkBraderix) return true;
            }
            return false;
        }
        return false;
    }

    /**
     * True only for exactly one item that is a Braderix.
     */
    final boolean isSingleBraderix() {
        if (selectedCount() == 1) {
            return selectedItems.get(0) instanceof Braderix;
        }
        return false;
    }

    final boolean isSingleFolder() {
        // Same rule as isSingleBraderix, but for Folder2.
        if (selectedCount() == 1) {
            return selectedItems.get(0) instanceof Folder2;
        }
        return false;
    }

    public void invalidateActionMode() {
        if (actionMode != null) {
            // Invalidation makes the action mode call onPrepareActionMode, which rebuilds the menu
            // and title.
            actionMode.invalidate();
        }
    }
    void tintMenuIcons(ActionMode actionMode) {
        if(actionMode == null) {
            return;
        }

        int color = 0xFF363640;
        // SRC_ATOP paints each icon in this single color while keeping the icon's own
        // transparency.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        for (int i = 0 ; i < actionMode.getMenu().size(); i++) {
            // Items without an icon are skipped.
            if (actionMode.getMenu() != null && actionMode.getMenu().getItem(i) != null && actionMode.getMenu().getItem(i).getIcon() != null)
            actionMode.getMenu().getItem(i).getIcon().setColorFilter(colorFilter);
        }
    }


    public void clearSelection() {
        // Removing through the iterator avoids a ConcurrentModificationException while the list is
        // walked. Each removal notifies the row at that item's position in items.
        for (Iterator<Parcelable> iterator = selectedItems.iterator(); iterator.hasNext();) {
            Parcelable selectableItem = iterator.next();
            iterator.remove();
            notifyItemChanged(items.indexOf(selectableItem));
        }
    }

    public ActionMode getActionMode() {
        return actionMode;
    }

    public ActionMode.Callback getActionCallback() {
        return actionCallback;
    }

    // Looks up each key in the source list and casts the match to the requested type.
    public static <V extends Parcelable, T>List<V> castItems(List<T> injected, 
                                                                        List<Parcelable> subsetKeys, 
                                                                        Class<V> cast) {
        List<V> list = new ArrayList();
        for(Parcelable item : subsetKeys) {
           // indexOf matches by equals, so the element returned comes from injected rather than
           // being the key itself. A key absent from injected gives -1 and get throws, and an
           // element of another type makes cast throw ClassCastException.
           list.add(cast.cast(injected.get(injected.indexOf(item))));
        }
        return list;
    }

    public void setActionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    public void deselect(Parcelable item) {
        // Removes only the first equal entry, so an item selected twice stays selected once.
        selectedItems.remove(item);
        if (actionMode != null) actionMode.invalidate();
    }

    public void select(Parcelable item) {
        // No duplicate check: selecting an item twice makes selectedCount count it twice.
        selectedItems.add(item);
        if (actionMode != null) actionMode.invalidate();
    }

}
