/*
 * Dialog click handler that picks its action from a kind code fixed at construction and treats the
 * two stored objects as that action's arguments. The button index passed to onClick is ignored.
 * Kind 0 opens a list from a fresh-start dialog. Kind 1 launches the skill-level screen for a
 * result. Any other kind hands an edit text's contents to a background task.
 */
package app.ui.callbacks2;

import android.content.DialogInterface;
import android.widget.EditText;

import co.sylavik.app.ui.dialogs.FreshStartDialog;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity;
import co.sylavik.shared.data.SkillLevel;

import app.settings2.ActionCallback;
import app.settings2.DebugSettingsFragment;
import app.coaching5.TaskCallable;

import tasks.Task;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each case casts first and second to its own types, so a kind paired with the wrong
        // objects throws ClassCastException on click.
        int type = this.kind;
        Object secondArg = this.second;
        Object firstArg = this.first;


        switch (type) {
            case 0:
                MainActivity.openDravoVioListFromFreshStart((MainActivity) firstArg, (FreshStartDialog) secondArg);
                break;
            case 1:
                MainActivity activity = (MainActivity) firstArg;
                SkillLevel skillLevel = (SkillLevel) secondArg;
                // Request code 5 identifies this launch when the result comes back to the
                // activity's onActivityResult.
                activity.startActivityForResult(SkillLevelActivity.createIntent(activity, skillLevel), 5);
                break;
            default:
                DebugSettingsFragment fragment = (DebugSettingsFragment) firstArg;
                EditText editText = (EditText) secondArg;
                // The text is read on the click thread before the task is queued, so the task and
                // its error action get the same string.
                String text = editText.getText().toString();
                Task.callInBackground(new TaskCallable(3, fragment, text)).doOnError(new ActionCallback(text, 0));
        }

    }
}
