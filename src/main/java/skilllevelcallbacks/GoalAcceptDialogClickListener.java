package skilllevelcallbacks;

import android.content.DialogInterface;

import app.presenter.feature.SkillLevelPresenterBase;
import app.ui.dialogs.GoalAcceptDialog;

import co.sylavik.app.ui.screen.skilllevel.content.ContentContractManager;

/**
 * Confirms the goal accept dialog of a skill level's content: the target ritual's alarm is set to
 * the time picked in the dialog, for the placement the dialog was shown from.
 */
public final class GoalAcceptDialogClickListener implements DialogInterface.OnClickListener {
    public final ContentContractManager manager;
    public final GoalAcceptDialog dialog;
    public final SkillLevelPresenterBase.SkillLevelPlacement placement;

    public GoalAcceptDialogClickListener(ContentContractManager manager, GoalAcceptDialog dialog,
                                         SkillLevelPresenterBase.SkillLevelPlacement placement) {
        this.manager = manager;
        this.dialog = dialog;
        this.placement = placement;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The time is read at click time, so the user's last choice in the dialog is used.
        manager.getSkillLevelContentPresenter().loadPlacement(dialog.hour, dialog.minute, placement);
    }
}
