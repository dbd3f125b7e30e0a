package co.sylavik.app.ui.dialogs;

import android.content.Context;

/**
 * The dialog that FabulousVoiceDialog_ViewBinding binds; nothing else in the sources uses it.
 */
public class FabulousVoiceDialog extends androidx.appcompat.app.AlertDialog {
    public android.widget.Button nowButton;

    public FabulousVoiceDialog(Context context) {
        super(context, 0);
    }
}
