package ui.recycler;

/**
 * A row that reacts to being picked up and dropped by an ItemTouchHelper drag or swipe.
 */
public interface ItemTouchViewHolder {
    void onItemSelected();

    void onItemClear();
}
