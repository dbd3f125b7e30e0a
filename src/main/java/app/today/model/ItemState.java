/*
 * States a today-plan item can be in.
 */
package app.today.model;

public enum ItemState {
    IN_PROGRESS, LOCKED, COMPLETED
}
