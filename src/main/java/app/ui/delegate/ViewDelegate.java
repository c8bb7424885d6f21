/*
 * Describes one row kind: whether an item fits, its fixed view type, and how its holder is built
 * and filled.
 */
package app.ui.delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewDelegate<T, U extends RecyclerView.ViewHolder> {

    boolean matches(T item, int position);
    int getViewType();
    U createViewHolder(ViewGroup parent);
    void bindViewHolder(T item, int position, U holder);

}
