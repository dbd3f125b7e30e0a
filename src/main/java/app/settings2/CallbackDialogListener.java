package app.settings2;

import android.content.DialogInterface;

import java.util.concurrent.Callable;

import app.task.Task2;
import app.task.TaskCompletionSource2;
import app.ui.util.MessageDialogBuilder;

/**
 * Runs the Callable held by the completion source, if any, on the background executor.
 */
public final class CallbackDialogListener extends MessageDialogBuilder.DialogCallbacks {

    public final TaskCompletionSource2 callbackHolder;

    public CallbackDialogListener(TaskCompletionSource2 holder) {
        this.callbackHolder = holder;
    }

    @Override
    public final void onButtonClick(DialogInterface unused) {
        TaskCompletionSource2 holder = this.callbackHolder;
        // When nothing is held, the click does nothing.
        if (holder.get() != null) {
            Task2.call((Callable) holder.get(), Task2.BACKGROUND_EXECUTOR, null);
        }
    }
}
