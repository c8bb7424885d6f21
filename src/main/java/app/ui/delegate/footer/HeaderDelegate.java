/*
 * Shows section header rows for marker strings whose key equals one of two titles, ignoring case.
 * The row displays the key itself, and taps and long presses are ignored.
 */
package app.ui.delegate.footer;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.delegate.ClickableDelegate;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.HeaderViewHolder;
import com.elrivel.braderix.presentation.ui.fragments.base.AbstractListFragment;

import java.util.List;

public class HeaderDelegate implements ClickableDelegate<List<Parcelable>, HeaderViewHolder> {
    private String firstTitle;
    /**
     * Both titles must be non-null. matches calls equalsIgnoreCase on each, and secondTitle is
     * reached whenever the first comparison fails.
     */
    private String secondTitle;

    public HeaderDelegate(String firstTitle, String secondTitle) {
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
    }

    @Override
    public boolean matches(List<Parcelable> items, int position) {
        boolean isParcelableString = items.get(position) instanceof AbstractListFragment.ParcelableString;
        if (isParcelableString) {
            AbstractListFragment.ParcelableString parcelableString = (AbstractListFragment.ParcelableString) items.get(position);
            // With titles "Recent" and "All", a key of "all" fails the first test and passes the
            // second.
            return firstTitle.equalsIgnoreCase(parcelableString.getKey()) ||
                    secondTitle.equalsIgnoreCase(parcelableString.getKey());
        }
        return false;
    }

    @Override
    public int getViewType() {
        return 7;
    }

    @Override
    public HeaderViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.file_list_item_header, parent, false);
        return new HeaderViewHolder(v);
    }

    @Override
    public void bindViewHolder(List<Parcelable> itemList, int position, HeaderViewHolder holder) {
        AbstractListFragment.ParcelableString parcelableString = (AbstractListFragment.ParcelableString)
                itemList.get(position);
        // Shows the key as stored, so a key "recent" stays lower case even though it matched
        // "Recent".
        holder.headerTitle.setText(parcelableString.getKey());
    }

    /**
     * Header rows are not interactive, so both click handlers are empty.
     */
    @Override
    public void onItemClick(List<Parcelable> item, int position, HeaderViewHolder viewHolder) {

    }

    @Override
    public void onItemLongClick(List<Parcelable> item, int position, HeaderViewHolder viewHolder) {

    }
}
