/*
 * Three toolbar options a view can show through showToolbarAction.
 */
package app.challenge6;

public enum ToolbarAction {
    HIDDEN_TOP_BUTTON,
    HELP,
    INVITE
}
