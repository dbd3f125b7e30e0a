/*
 * Two-valued state telling whether a ritual is defined.
 */
package app.config4;

public enum RitualState {
    RITUAL_DEFINED,
    RITUAL_UNDEFINED
}
