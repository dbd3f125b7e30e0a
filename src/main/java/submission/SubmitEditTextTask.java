package submission;

import java.util.concurrent.Callable;

import app.inappmessage.InAppMessageBuilder;

/**
 * Off the UI thread: sends what the user typed into an in-app message's edit text, with the
 * dialog's mappings as extras, the message id as job id and the edit text's channel.
 */
public final class SubmitEditTextTask implements Callable<Void> {
    public final int kind;
    public final InAppMessageBuilder.MessageDialog dialog;
    public final InAppMessageBuilder.Replacement replacement;
    public final String editTextId;

    public SubmitEditTextTask(int kind, InAppMessageBuilder.MessageDialog dialog, InAppMessageBuilder.Replacement replacement, String editTextId) {
        this.kind = kind;
        this.dialog = dialog;
        this.replacement = replacement;
        this.editTextId = editTextId;
    }

    @Override
    public Void call() {
        dialog.builder.remoteSource.enqueueInAppMessage(dialog.mappings, replacement.resolve(), dialog.message.getId(), replacement.value);
        return null;
    }
}
