package app.alnotra;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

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
                com.facebook.login.g_2 loginDialog = (com.facebook.login.g_2) this.target;
                int n = com.facebook.login.g_2.n;
                View view = (View) loginDialog.A5(false);
                Dialog dialog = loginDialog.getDialog();
                // The view is set as content only while a dialog is attached. Without one, the
                // view is built but not shown.
                if (dialog != null) {
                    dialog.setContentView(view);
                }
                com.facebook.login.o_2.d_2 request = loginDialog.m;
                // w6 runs only when m holds a request. Otherwise the click ends after the content
                // swap.
                if (request != null) {
                    loginDialog.w6(request);
                    return;
                }
                return;
        }
    }
}
