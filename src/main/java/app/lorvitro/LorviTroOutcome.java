/*
 * Three outcome values: NONE, PLAY_SNOOZED and PLAY_UNCOMPLETED.
 */
package app.lorvitro;

public enum LorviTroOutcome {
    NONE, PLAY_SNOOZED, PLAY_UNCOMPLETED
}
