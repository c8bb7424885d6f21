/*
 * Routes RecyclerView adapter calls to row delegates keyed by their view type. getViewType asks
 * each delegate whether it matches an item and returns that delegate's key. createViewHolder and
 * bindViewHolder then look the delegate up by that key, so the returned type and the registered
 * key must agree.
 */
package app.ui.delegate;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class DelegateManager<T, U extends RecyclerView.ViewHolder> {
    protected SparseArray<ViewDelegate> delegates = new SparseArray();

    public void addDelegate(ViewDelegate delegate) {
        // A delegate whose view type is already registered replaces the earlier one.
        delegates.put(delegate.getViewType(), delegate);
    }

    public int getViewType(T item, int position) {
        if (item == null) {
            return -1;
        }
        // SparseArray keeps its keys sorted, so delegates are tried in ascending view type order
        // and the lowest matching type wins, not the first one added.
        for (int i = 0; i < delegates.size(); i++) {
            if(delegates.valueAt(i).matches(item, position)) {
                return delegates.keyAt(i);
            }
        }
        return -1;
    }

    public U createViewHolder(ViewGroup parent, int viewType) {
        ViewDelegate delegate = delegates.get(viewType);
        if (delegate == null) {
            return null;
        }
        if (delegate.getViewType() == viewType) {
            return (U) delegate.createViewHolder(parent);
        }
        return null;
    }

    public void bindViewHolder(T items, int position, U viewHolder) {
        if (viewHolder == null) {return;}
        ViewDelegate delegate = delegates.get(viewHolder.getItemViewType());
        if (delegate == null) {return;}
        delegate.bindViewHolder(items, position, viewHolder);
    }
}
