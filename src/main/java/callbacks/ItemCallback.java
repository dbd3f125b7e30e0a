package callbacks;

/**
 * Told when an item of a list is tapped.
 */
public interface ItemCallback<T> {
    void onItemClicked(T item);
}
