/*
 * Callback pair for confirming or cancelling a challenge action.
 */
package app.challenge6;

public interface ChallengeActions {
    void onConfirm();

    void onCancel();
}
