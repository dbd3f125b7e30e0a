package app.alnotra;

import android.view.ViewTreeObserver;

import functions.NoArgFunction;

/**
 * Invokes the given callback on each global layout pass.
 */
public final class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NoArgFunction callback;

    public GlobalLayoutCallback(NoArgFunction callback) {
        this.callback = callback;
    }

    @Override
    public final void onGlobalLayout() {
        NoArgFunction function = this.callback;
        // Fires on every layout pass until the listener is removed, so the callback may run many
        // times.
        function.invoke();
    }
}
