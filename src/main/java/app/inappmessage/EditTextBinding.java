package app.inappmessage;

import android.widget.EditText;

/** An edit text of a message dialog: value is its channel, resolve() what the user has typed. */
public final class EditTextBinding extends InAppMessageBuilder.Replacement {
    public final EditText editText;

    public EditTextBinding(String channel, EditText editText) {
        super(channel);
        this.editText = editText;
    }

    @Override
    public String resolve() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }
}
