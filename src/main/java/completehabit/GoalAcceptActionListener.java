package completehabit;

import android.content.DialogInterface;

import app.presenter.feature.SkillLevelPresenterBase;
import app.ui.dialogs.GoalAcceptDialog;

import co.sylavik.app.ui.screen.skilllevel.GoalFragment;

/**
 * Called when the goal accept dialog is confirmed; kind selects the screen. Kind 3 (the goal
 * screen) sets the target ritual's alarm to the time picked in the dialog.
 */
public final class GoalAcceptActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final GoalAcceptDialog dialog;

    public GoalAcceptActionListener(int kind, Object target, GoalAcceptDialog dialog) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 3:
                // The time is read at click time, so the user's last choice in the dialog is used.
                ((GoalFragment) target).presenter.loadPlacement(dialog.hour, dialog.minute,
                        SkillLevelPresenterBase.SkillLevelPlacement.UNKNOWN);
                return;
            default:
                throw new IllegalArgumentException("Unknown goal accept kind: " + kind);
        }
    }
}
