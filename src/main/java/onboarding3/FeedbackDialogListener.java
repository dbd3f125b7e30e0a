/*
 * Handles the two ways the onboarding feedback dialog can end. A button click first sends the
 * typed text as an in-app message through the tracker's manager. Both a cancel and a button click
 * then run onDone, so whatever follows the dialog runs exactly once for either path.
 */
package onboarding3;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui.util.MessageDialogBuilder;
import text.StringUtils;
import co.sylavik.shared.util.Action;

public final class FeedbackDialogListener extends MessageDialogBuilder.DialogCallbacks {
    public final EditText input;
    public final TapRitualListener tracker;
    public final Action onDone;

    public FeedbackDialogListener(EditText input, TapRitualListener tracker, Action onDone) {
        this.input = input;
        this.tracker = tracker;
        this.onDone = onDone;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        onDone.invoke();
    }

    @Override
    public final void onButtonClick(DialogInterface dialogInterface) {
        String feedback = input.getEditableText()
                .toString();
        // Input that StringUtils.isBlank rejects sends nothing, but onDone still runs below.
        if (!StringUtils.isBlank(feedback)) {
            // The message goes out with a null first argument and fixed water-onboarding tags.
            tracker.owner.remoteSource.enqueueInAppMessage(null, feedback, "onboarding-water", "#onboarding-feedback");
        }

        onDone.invoke();
    }
}
