/*
 * Adds click and long-click routing to DelegateManager, passing each event to the delegate
 * registered for the clicked holder's view type.
 */
package app.player.controls.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.delegate.ClickableDelegate;
import app.ui.delegate.DelegateManager;

public class DelegationAdapter<T, U extends RecyclerView.ViewHolder> extends DelegateManager<T, U> {

    public void dispatchClick(T items, int position, U viewHolder) {
        // The view type keys into delegates; that delegate must implement ClickableDelegate or
        // this cast throws.
        ClickableDelegate delegate =
            (ClickableDelegate) delegates.get(viewHolder.getItemViewType());
        delegate.onItemClick(items, position, viewHolder);
    }

    public void dispatchLongClick(T items, int position, U viewHolder) {
        ClickableDelegate delegate =
            (ClickableDelegate) delegates.get(viewHolder.getItemViewType());
        delegate.onItemLongClick(items, position, viewHolder);
    }
}
