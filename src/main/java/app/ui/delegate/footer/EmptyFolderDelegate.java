/*
 * Supplies a static row for a marker string in a mixed list. matches accepts the string by its
 * key, the layout is inflated once per holder, and binding and clicks do nothing, so the row shows
 * only what its layout holds.
 */
package app.ui.delegate.footer;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.delegate.ClickableDelegate;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.PlainViewHolder;
import com.elrivel.braderix.presentation.ui.fragments.base.AbstractListFragment;

import java.util.List;

/**
 * Placeholder row for a ParcelableString whose key equals emptyMessage, ignoring case. It binds
 * nothing and ignores clicks.
 */
public class EmptyFolderDelegate implements ClickableDelegate<List<Parcelable>, PlainViewHolder> {

    protected String emptyMessage = "";

    public EmptyFolderDelegate(String emptyMessage) {
        // A null emptyMessage makes matches throw on the first ParcelableString row.
        this.emptyMessage = emptyMessage;
    }

    @Override
    public boolean matches(List<Parcelable> items, int position) {
        if (items.get(position) instanceof AbstractListFragment.ParcelableString) {
            AbstractListFragment.ParcelableString parcelableString = (AbstractListFragment.ParcelableString) items.get(position);
            // The comparison uses equalsIgnoreCase, so a key of "EMPTY" matches a message of
            // "empty", and a null key does not match.
            return (emptyMessage.equalsIgnoreCase(parcelableString.getKey()));
        }
        return false;
    }

    @Override
    public int getViewType() {
        // If a key equals this message and also a HeaderDelegate title, DelegateManager picks the
        // header, because 7 is lower than 8.
        return 8;
    }

    @Override
    public PlainViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.file_list_folder_empty_item, parent, false);
        return new PlainViewHolder(v);
    }

    /**
     * Left empty, so the row keeps whatever its inflated layout shows.
     */
    @Override
    public void bindViewHolder(List<Parcelable> itemList, int position, PlainViewHolder holder) {

    }

    @Override
    public void onItemClick(List<Parcelable> item, int position, PlainViewHolder viewHolder) {

    }

    @Override
    public void onItemLongClick(List<Parcelable> item, int position, PlainViewHolder viewHolder) {

    }
}
