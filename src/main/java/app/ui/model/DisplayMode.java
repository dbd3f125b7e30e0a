/*
 * Ways a card or prompt can be displayed.
 */
package app.ui.model;

public enum DisplayMode {
    BUBBLE,
    FULL_SCREEN,
    SCRIPT,
    PRIMARY_ACTION
}
