package listing;

/**
 * An entry that an ItemList collects.
 */
public abstract class Item {
}
