package listing;

import java.util.ArrayList;
import java.util.List;

/**
 * The items collected so far, in the order they were added.
 */
public final class ItemList {
    public final List<Item> items = new ArrayList<>();
}
