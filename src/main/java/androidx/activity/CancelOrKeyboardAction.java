package androidx.activity;

import app.ui.util.KeyboardHelper;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.alnotra.NewHabitNameFragment;

import okhttp3.Call;

/**
 * The app's own Runnable whose action is picked by the kind; the object is cast to the type that
 * kind expects, so a wrong pairing fails with ClassCastException when run.
 */
public final class CancelOrKeyboardAction implements Runnable {
    public final int kind;
    public final Object target;

    public CancelOrKeyboardAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 26:
                // The download was cancelled: stop its HTTP call.
                ((Call) target).cancel();
                return;
            case 29: {
                NewHabitNameFragment fragment = (NewHabitNameFragment) target;
                // Opens the keyboard on the name input once the screen is back.
                KeyboardHelper.showKeyboard(fragment.getActivity(), fragment.requireView().findViewById(R.id.name_input));
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
