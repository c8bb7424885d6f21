/*
 * Sends a tapped grid cell's item, captured at bind time, to the owning delegate's
 * ItemActionListener; unlike PlayerGridDelegate.onItemClick, it does not record the item as the
 * adapter's current one.
 */
package app.ui.delegate.playergrid;

import android.view.View;

import com.elrivel.braderix.domain.model.item.Item;

class PlayerGridClickListener implements View.OnClickListener  {

    final PlayerGridDelegate owner;
    final Item item;

    PlayerGridClickListener(PlayerGridDelegate playerGridDelegate, Item item) {
        this.owner = playerGridDelegate;
        this.item = item;

    }

    @Override
    public void onClick(View v) {
        // With no listener, as in onItemClick, the tap does nothing.
        if (owner.listener == null) return;
        owner.listener.onItemAction(item);
    }
}
