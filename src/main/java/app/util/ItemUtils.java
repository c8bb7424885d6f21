package app.util;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.PauseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ItemUtils {
  private static Comparator<Item> ASCENDING_BY_POSITION =
      (lhs, rhs) -> (int) (lhs.getPosition() - rhs.getPosition());

  private static Comparator<Item> DESCENDING_BY_POSITION =
          (lhs, rhs) -> (int) (rhs.getPosition() - lhs.getPosition());

  public static List<Item> sortedDescending(Braderix braderix) {
    if(braderix == null) {
      return new ArrayList<>();
    }

    List<Item> items = new ArrayList<>(braderix.getItems());
    Collections.sort(items, DESCENDING_BY_POSITION);
    return items;
  }

  public static Item findItemAt(List<Item> items, int millisecondPosition) {
    Item active = null;
    millisecondPosition = (millisecondPosition / 1000) * 1000;

    for(Item item : items) {
      if (item instanceof PauseItem) {
        continue;
      }

      // If item time is on or before the desired time, set active.
      // The last such item in iteration order wins.
      // Round down
      long position = (item.getPosition() / 1000) * 1000;
      if (position <= millisecondPosition) {
        active = item;
        continue;
      }
    }

    return active;
  }

  public static List<Item> sortedAscending(Braderix braderix) {
    if(braderix == null) {
      return new ArrayList<>();
    }

    List<Item> items = new ArrayList<>(braderix.getItems());
    Collections.sort(items, ASCENDING_BY_POSITION);
    return items;
  }

  public static int countItemsUpTo(List<Item> sortedItems, long position) {
    int before = 0;

    for (Item item : sortedItems) {
      if (position < item.getPosition()) {
        break;
      }
      before++;
    }

    return before;
  }

  public static int countItemsFrom(List<Item> sortedItems, long position) {
    int after = 0;

    for (Item item : sortedItems) {
      if (position > item.getPosition()) {
        break;
      }
      after++;
    }

    return after;
  }

  public static <T extends Item> int countType(List<Item> sortedItems, Class<T> clazz) {
    if (sortedItems == null) {
      return 0;
    }

    int count = 0;
    for(Item item : sortedItems) {
      if(clazz.isInstance(item)) {
        count++;
      }
    }

    return count;
  }

  public static int countItems(Braderix braderix) {
    if (braderix == null || braderix.getItems() == null) {
      return 0;
    }
    return braderix.getItems().size();
  }

  public static <T extends Item> boolean containsType(List<Item> items, Class<T> clazz) {
    if (items == null || items.size() == 0) {
      return false;
    }

    for(Item item : items) {
      if (clazz.isInstance(item)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns the index in the ascending sorted items list that the item should be inserted at.
   * So if the item's position is before the first item in the items list,
   * the method will return 0. If it's after that one, then 1, etc.
   * @param item the item to insert
   * @param braderix the braderix holding the items
   * @return the insertion index
   */
  public static int indexFor(Item item, Braderix braderix) {
    int index = 0;

    for(Item other : ItemUtils.sortedAscending(braderix)) {
      if (item.getPosition() < other.getPosition()) {
        return index;
      }

      if (index != braderix.getItems().size()) {
        index++;
      }
    }

    return braderix.getItems().size();
  }
}
