package androidx.activity;

import app.ui.util.KeyboardHelper;

import co.sylavik.app.ui.screen.alnotra.NewHabitNameFragment;

import databinding.FragmentNewRitualNameBinding;

import okhttp3.Call;

/**
 * The app's own Runnable whose action is picked by the kind; the object is cast to the type that
 * kind expects, so a wrong pairing fails with ClassCastException when run.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(Object target, int kind) {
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
                KeyboardHelper.showKeyboard(fragment.getActivity(), ((FragmentNewRitualNameBinding) fragment.viewBinding).nameInput);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
