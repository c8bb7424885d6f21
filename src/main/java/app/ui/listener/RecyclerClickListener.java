/*
 * Callback for a click on a RecyclerView row, with its position and holder.
 */
package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerClickListener {
    public void onItemClick(int position, RecyclerView.ViewHolder holder);
}
