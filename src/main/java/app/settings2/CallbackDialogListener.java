package app.settings2;

import android.content.DialogInterface;

import java.util.concurrent.Callable;

import tasks.Task;
import tasks.TaskCompletionSource;
import app.ui.util.MessageDialogBuilder;

/**
 * Runs the Callable held by the completion source, if any, on the background executor.
 */
public final class CallbackDialogListener extends MessageDialogBuilder.DialogCallbacks {

    public final TaskCompletionSource callbackHolder;

    public CallbackDialogListener(TaskCompletionSource holder) {
        this.callbackHolder = holder;
    }

    @Override
    public final void onButtonClick(DialogInterface unused) {
        TaskCompletionSource holder = this.callbackHolder;
        // When nothing is held, the click does nothing.
        if (holder.get() != null) {
            Task.call((Callable) holder.get(), Task.BACKGROUND_EXECUTOR, null);
        }
    }
}
