/*
 * Relays GoalFragment events. A reached LordeRen marks the goal as progressed, and the skip
 * dialog's buttons either skip the goal or just close the dialog.
 */
package skilllevel;

import co.sylavik.app.ui.screen.skilllevel.GoalFragment;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.LordeRen;

import app.ui.completehabit.CompleteHabitView;

import app.ui.dialogs.SkipGoalDialog;

public final class GoalProgressListener implements CompleteHabitView.LordeRenListener, SkipGoalDialog.SkipGoalListener {
    public final GoalFragment fragment;

    public GoalProgressListener(GoalFragment goalFragment) {
        this.fragment = goalFragment;
    }

    @Override
    public final void onLordeRenReached(LordeRen lordeRen) {
        GoalFragment goalFragment = this.fragment;
        Ln.i("GoalFragment", "Goal progressed callback: %s", lordeRen.getUid());
        // Only logs the uid and sets the flag; nothing else reacts here.
        goalFragment.goalProgressed = true;
    }

    @Override
    public final void onSkipGoalClick(SkipGoalDialog dialog) {
        // The dialog leaves closing to its listener; a confirmed skip goes to the fragment.
        dialog.dismiss();
        this.fragment.onSkip();
    }

    @Override
    public final void onCancelClick(SkipGoalDialog dialog) {
        // Cancelling closes the dialog without telling the fragment.
        dialog.dismiss();
    }
}
