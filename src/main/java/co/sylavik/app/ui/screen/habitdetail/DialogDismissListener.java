package co.sylavik.app.ui.screen.habitdetail;

import android.content.DialogInterface;

import app.ui.util.MessageDialogBuilder;

/**
 * Confirms deleting the habit shown in the activity.
 */
public final class DialogDismissListener extends MessageDialogBuilder.DialogCallbacks {

    public final HabitDetailActivity activity;

    public DialogDismissListener(HabitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Runs on the confirm (positive) button, which MessageDialogBuilder reports through onCancel. The deletion itself goes through the activity's presenter.
        activity.presenter.deleteHabit();
    }
}
