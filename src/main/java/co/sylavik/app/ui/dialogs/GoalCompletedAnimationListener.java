/*
 * Ties a reveal animation's callbacks to a GoalCompletedDialog: at start it shows the reveal view
 * and fades out the congratulation title and text, and at end it shows the new-letter header and
 * calls runNextStep so the dialog moves on, skipping any view that is null.
 */
package co.sylavik.app.ui.dialogs;

import android.view.View;

import reveal.AnimationCallbacks;

public final class GoalCompletedAnimationListener implements AnimationCallbacks.AnimationCallbackListener {
    public final GoalCompletedDialog dialog;

    public GoalCompletedAnimationListener(GoalCompletedDialog goalCompletedDialog) {
        this.dialog = goalCompletedDialog;
    }

    @Override
    public final void onAnimationEnd() {
        if (this.dialog.newLetterHeader != null) {
            this.dialog.newLetterHeader.setVisibility(View.VISIBLE);
        }
        this.dialog.runNextStep();
    }

    @Override
    public final void onAnimationCancel() {
    }

    @Override
    public final void onAnimationRepeat() {
    }

    @Override
    public final void onAnimationStart() {
        if (this.dialog.revealCongrat != null) {
            this.dialog.revealCongrat.setVisibility(View.VISIBLE);
        }
        if (this.dialog.congratulationTitle != null) {
            // Both fades last 200 ms after a 100 ms delay and end at alpha 0, so the views stay
            // laid out and keep their space.
            this.dialog.congratulationTitle.animate().setDuration(200).setStartDelay(100).alpha(0.0f).start();
        }
        if (this.dialog.congratulationText != null) {
            this.dialog.congratulationText.animate().setDuration(200).setStartDelay(100).alpha(0.0f).start();
        }
    }
}
