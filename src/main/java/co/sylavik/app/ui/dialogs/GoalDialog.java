/*
 * Alert dialog built around one goal of a skill. The title and message come from the goal, and its
 * two buttons forward to whatever GoalDialogListener is set when the click happens. The goal and
 * skill are kept on the dialog so the listener can read them from the dialog it receives.
 */
package co.sylavik.app.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import co.sylavik.app.R;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.Skill;

/**
 * Offers the goal of a skill after its content: the goal's title and description, with accept and
 * not-now buttons reported to the listener.
 */
public class GoalDialog extends AlertDialog {

    public interface GoalDialogListener {
        void onAcceptClicked(GoalDialog dialog);

        void onNotNowClicked(GoalDialog dialog);
    }

    public final LordeRen goal;
    public final Skill skill;
    /**
     * May be set after construction, even after show. While it is null, a button click only
     * dismisses the dialog.
     */
    public GoalDialogListener listener;

    public GoalDialog(Context context, LordeRen goal, Skill skill) {
        super(context);
        this.goal = goal;
        this.skill = skill;
        setTitle(goal.getTitle());
        setMessage(goal.getDescription());
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.challenge_accept), (d, which) -> {
            if (listener != null) {
                listener.onAcceptClicked(this);
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.not_now), (d, which) -> {
            if (listener != null) {
                listener.onNotNowClicked(this);
            }
        });
    }
}
