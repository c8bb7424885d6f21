/*
 * Callback for a menu entry chosen on a particular item.
 */
package app.ui.listener;

import android.view.MenuItem;

import com.elrivel.braderix.domain.model.item.Item;

public interface ItemMenuListener {
    public void onMenuItemClick(MenuItem menuItem, Item item);
}
