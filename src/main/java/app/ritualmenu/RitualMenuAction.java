package app.ritualmenu;

/**
 * The entries a ritual screen's menu can offer.
 */
public enum RitualMenuAction {
    EDIT_RITUAL,
    REORDER_HABITS,
    DELETE_RITUAL
}
