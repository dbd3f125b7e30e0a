package app.inappmessage;

import android.view.View;

import co.sylavik.shared.data.inappmessage.InAppMessageBodyButton;

/** A click on a button in a message's body: closes the dialog, then runs the button's action. */
public final class BodyButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final InAppMessageBuilder.MessageDialog dialog;
    public final InAppMessageBodyButton button;

    public BodyButtonClickListener(int kind, InAppMessageBuilder.MessageDialog dialog, InAppMessageBodyButton button) {
        this.kind = kind;
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAndHandle(button.getAction(), "InAppMessage Body Button Clicked", "Button", button.getClass().getSimpleName());
    }
}
