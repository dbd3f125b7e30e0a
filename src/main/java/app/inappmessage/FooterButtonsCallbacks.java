/*
 * Connects the dialog callbacks to the InAppMessageBuilder.MessageDialog they belong to.
 * onButtonClick, onCancel and onDismiss each pass one footer button's action to
 * dialog.handleAction, along with a fixed event label. onShow runs the dialog's dismiss action.
 * The only state is the final fields set in the constructor.
 */
package app.inappmessage;

import android.content.DialogInterface;

import androidx.annotation.Nullable;

import app.ui.util.MessageDialogBuilder;
import co.sylavik.shared.data.inappmessage.InAppMessageFooterButton;

/**
 * Runs the action of the footer button pressed (positive, negative or neutral, each may be
 * null); cancelling the dialog runs only its dismiss action.
 */
public final class FooterButtonsCallbacks extends MessageDialogBuilder.DialogCallbacks {
    public final InAppMessageBuilder.MessageDialog dialog;
    @Nullable public final InAppMessageFooterButton positive;
    @Nullable public final InAppMessageFooterButton negative;
    @Nullable public final InAppMessageFooterButton neutral;

    public FooterButtonsCallbacks(InAppMessageBuilder.MessageDialog dialog, @Nullable InAppMessageFooterButton positive,
                                  @Nullable InAppMessageFooterButton negative, @Nullable InAppMessageFooterButton neutral) {
        this.dialog = dialog;
        this.positive = positive;
        this.negative = negative;
        this.neutral = neutral;
    }

    @Override
    public void onButtonClick(DialogInterface dialogInterface) {
        // A null positive button still makes the call, passing a null action under the positive
        // label.
        dialog.handleAction(positive == null ? null : positive.getAction(), "InAppMessage Positive Clicked");
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // onCancel passes the negative button's action, or null when there is no negative button.
        dialog.handleAction(negative == null ? null : negative.getAction(), "InAppMessage Negative Clicked");
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // onDismiss passes the neutral button's action, with the same null rule.
        dialog.handleAction(neutral == null ? null : neutral.getAction(), "InAppMessage Neutral Clicked");
    }

    /** Called when the dialog is cancelled. */
    @Override
    public void onShow() {
        dialog.dismissAction.run();
    }
}
