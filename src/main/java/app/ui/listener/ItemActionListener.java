package app.ui.listener;

import com.elrivel.braderix.domain.model.item.Item;

/**
 * Callback for an action on an item.
 */
public interface ItemActionListener {
     /**
      * Receives the item the action was triggered for.
      */
     void onItemAction(Item item);
}
