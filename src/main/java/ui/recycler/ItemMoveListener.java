package ui.recycler;

/**
 * Receives the moves of a dragged list row.
 */
public interface ItemMoveListener {
}
