/*
 * Tags an item's kind and maps stored numbers back to constants; getValue returns DEFAULT for any
 * unknown number, such as 7.
 */
package com.elrivel.braderix.domain.model.item;

public enum ItemType {

    DEFAULT(0), MARKER(1), NOTE(2), PICTURE(3), PAUSE(4);

    private int val;

    ItemType(int val) {
        this.val = val;
    }

    public static ItemType getValue(int val) {
        if (val == MARKER.val) return MARKER;
        else if (val == NOTE.val) return NOTE;
        else if (val == PICTURE.val) return PICTURE;
        else if (val == PAUSE.val) return PAUSE;
        return DEFAULT;
    }
}
