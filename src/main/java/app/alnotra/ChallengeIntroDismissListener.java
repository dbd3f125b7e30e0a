/*
 * Reacts to a dialog dismissal on ChallengeIntroActivity, with the index fixed at construction
 * choosing between two behaviours that both reset the activity's syncDialog field to null.
 */
package app.alnotra;

import android.content.DialogInterface;

import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity;

/**
 * Clears the sync dialog on dismiss; the second variant also closes the
 * screen when no sync is running.
 */
public final class ChallengeIntroDismissListener implements DialogInterface.OnDismissListener {

    public final ChallengeIntroActivity activity;

    public ChallengeIntroDismissListener(ChallengeIntroActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (index) {
            case 0: {
                ChallengeIntroActivity activity = this.activity;
                activity.syncDialog = null;
                break;
            }
            default: {
                ChallengeIntroActivity activity = this.activity;
                // isSyncing is read before syncDialog is reset, so a dismissal while a sync runs
                // keeps the activity open; index 0 never finishes it.
                if (!activity.isSyncing) {
                    activity.finish();
                }
                activity.syncDialog = null;
            }
        }
    }

    public final int index;
}
