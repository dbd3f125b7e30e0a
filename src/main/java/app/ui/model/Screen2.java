package app.ui.model;

/**
 * Screens the flow can show; reordering constants changes their ordinal() values.
 */
public enum Screen2 {
    HOME,
    JOURNAL_TAKE_PICTURE,
    JOURNAL_DETAILS
}
