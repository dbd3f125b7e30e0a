/*
 * Extends TrialCallback with dialog hooks for cancel and continue clicks.
 */
package app.tasks2;

public interface TrialDialogCallback extends TrialCallback {
    void onDialogCancelled();

    void onDialogContinueClicked();
}
