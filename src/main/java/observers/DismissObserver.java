package observers;

import android.content.DialogInterface;

import androidx.lifecycle.Observer;

import app.ui.dialogs.ConfigDialogFragment;

/**
 * Observes a config dialog's result. BUTTON_POSITIVE (the retry of a failed report) hands the view
 * model's extras to the listener; other results are ignored.
 */
public final class DismissObserver implements Observer<Integer> {
    public final int kind;
    public final kotlin.jvm.functions.Function1 listener;
    public final ConfigDialogFragment.ConfigViewModel model;

    public DismissObserver(int kind, kotlin.jvm.functions.Function1 listener, ConfigDialogFragment.ConfigViewModel model) {
        this.kind = kind;
        this.listener = listener;
        this.model = model;
    }

    @Override
    public final void onChanged(Integer result) {
        if (result != null && result == DialogInterface.BUTTON_POSITIVE) {
            listener.invoke(model.extras);
        }
    }
}
