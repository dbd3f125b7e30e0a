/*
 * Screens that can host tutorial content.
 */
package app.ui.model;

public enum TutorialScreen {
    HOME,
    JOURNAL_TAKE_PICTURE,
    JOURNAL_DETAILS
}
