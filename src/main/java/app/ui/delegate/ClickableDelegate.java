/*
 * Adds tap and long-press handlers, given item, position and holder, to the row delegate contract.
 */
package app.ui.delegate;

import androidx.recyclerview.widget.RecyclerView;

public interface ClickableDelegate<T, U extends RecyclerView.ViewHolder> extends ViewDelegate<T, U> {

    void onItemClick(T item, int position, U viewHolder);

    void onItemLongClick(T item, int position, U viewHolder);

}
