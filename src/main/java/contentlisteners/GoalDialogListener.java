package contentlisteners;

import co.sylavik.app.ui.dialogs.GoalDialog;
import co.sylavik.app.ui.screen.skilllevel.content.ContentAudioFragment;

/** Answers of the goal dialog; kind 0 is a content audio screen's. */
public final class GoalDialogListener implements GoalDialog.GoalDialogListener {
    public final Object target;
    public final int kind;

    public GoalDialogListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Accepting the goal is the screen's action, as its done block's button. */
    @Override
    public void onAcceptClicked(GoalDialog dialog) {
        ContentAudioFragment fragment = (ContentAudioFragment) target;
        dialog.dismiss();
        fragment.contentContractManager.skillLevelContentPresenter.onActionClicked();
    }

    /** Not now: the dialog is not offered again on this screen. */
    @Override
    public void onNotNowClicked(GoalDialog dialog) {
        ContentAudioFragment fragment = (ContentAudioFragment) target;
        fragment.dialogSuppressed = true;
        dialog.dismiss();
    }
}
