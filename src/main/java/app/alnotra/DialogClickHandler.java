package app.alnotra;

import android.content.DialogInterface;

import app.challenge6.ChallengeJoinMode;
import co.sylavik.app.ui.dialogs.FreshStartDialog;
import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity;

/**
 * One listener serves several dialogs. caseId picks the behaviour and fixes what type target must
 * be, so a mismatched pair fails with a ClassCastException only when the dialog is clicked.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int caseId;
    public final Object target;

    public DialogClickHandler(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.caseId) {
            case 0:
                ChallengeIntroActivity activity = (ChallengeIntroActivity) this.target;
                // isHosting is read at click time. True chooses HOST and false chooses JOIN.
                activity.getPresenter().handleChallengeState(activity.isHosting() ? ChallengeJoinMode.HOST : ChallengeJoinMode.JOIN, true);
                return;
            case 1:
                ((FreshStartDialog) this.target).dismiss();
                return;
            default:
                // Facebook's device login dialog: the content is built anew and the login it
                // was started with runs again.
                ((fblogin.RestartableDeviceAuthDialog) this.target).restartLogin();
                return;
        }
    }
}
