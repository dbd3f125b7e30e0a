/*
 * Kinds of user interaction that can be recorded or reacted to.
 */
package app.ui.model;

public enum InteractionType {
    APPEAR,
    CLICK
}
