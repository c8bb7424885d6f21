/*
 * Supplies the footer row of a mixed Parcelable list. An entry counts as the footer only if it is
 * a ParcelableString whose key is "list_footer" in any letter case, and it gets a static footer
 * layout with nothing to bind.
 */
package app.ui.delegate.footer;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.delegate.ViewDelegate;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.PlainViewHolder;
import com.elrivel.braderix.presentation.ui.fragments.base.AbstractListFragment;

import java.util.List;

public class FooterDelegate implements ViewDelegate<List<Parcelable>, PlainViewHolder> {

    @Override
    public boolean matches(List<Parcelable> sortedFolders, int position) {
        // The type check comes first so that other Parcelables are rejected without a cast;
        // "LIST_FOOTER" would match too.
        if (sortedFolders.get(position) instanceof AbstractListFragment.ParcelableString) {
            String key = ((AbstractListFragment.ParcelableString) sortedFolders.get(position)).getKey();
            return "list_footer".equalsIgnoreCase(key);
        }
        return false;
    }

    @Override
    public PlainViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_list_footer, parent, false);
        return new PlainViewHolder(view);
    }

    @Override
    public void bindViewHolder(List<Parcelable> sortedFolders, int position, PlainViewHolder holder) {}


    @Override
    public int getViewType() {
        return 10;
    }
}
