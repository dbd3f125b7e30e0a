/*
 * Runs a stored Callable on the background executor when the dialog button is clicked. The holder
 * is read at click time, so a value set after construction is used, and an empty holder makes the
 * click do nothing.
 */
package app.settings2;

import android.content.DialogInterface;

import java.util.concurrent.Callable;

import tasks.Task;
import tasks.ValueHolder;
import app.ui.util.MessageDialogBuilder;

public final class CallbackDialogListener extends MessageDialogBuilder.DialogCallbacks {

    public final ValueHolder callbackHolder;

    public CallbackDialogListener(ValueHolder holder) {
        this.callbackHolder = holder;
    }

    @Override
    public final void onButtonClick(DialogInterface unused) {
        ValueHolder holder = this.callbackHolder;
        if (holder.get() != null) {
            Task.call((Callable) holder.get(), Task.BACKGROUND_EXECUTOR, null);
        }
    }
}
