/*
 * Handles a dialog button click in one of two ways chosen by kind, casting the four stored
 * arguments to whatever that way needs; the button index given to onClick is not read. Kind 0
 * starts a subscription flow with a dialog, and every other kind saves daily progress at the time
 * held by a goal dialog.
 */
package app.tasks2;

import android.content.DialogInterface;

import java.util.Objects;

import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;

import app.ui.dialogs.GoalAcceptDialog;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Only 0 selects the subscription path; any other value, negative ones included, takes the
     * progress path.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public DialogClickListener(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = third;
        this.arg4 = fourth;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                AndroidPurchaseManager purchaseManager = (AndroidPurchaseManager) this.arg1;
                String productId = (String) this.arg2;
                String moduleName = (String) this.arg3;
                TrialDialogCallback callback = (TrialDialogCallback) this.arg4;
                // A null product id throws NullPointerException here, before any purchase call is
                // made.
                Objects.requireNonNull(productId);
                purchaseManager.subscribeWithDialog(productId, moduleName, null, false, callback);
                return;
            default:
                CoachingAudioActivity activity = (CoachingAudioActivity) this.arg1;
                GoalAcceptDialog alarmDialog = (GoalAcceptDialog) this.arg2;
                Ritual ritual = (Ritual) this.arg3;
                Habit habit = (Habit) this.arg4;
                // Hour and minute are read from the dialog at click time, and habit is passed
                // before ritual even though ritual is stored first.
                activity.getPresenter().saveDailyProgress(alarmDialog.hour, alarmDialog.minute, habit, ritual);
                return;
        }
    }
}
