/*
 * Callback for a long click on a RecyclerView row and its holder.
 */
package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerLongClickListener {
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder);
}
