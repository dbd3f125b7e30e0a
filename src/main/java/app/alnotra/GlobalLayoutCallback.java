/*
 * Adapts a Kotlin no-argument function to a global layout listener, invoking it once per
 * onGlobalLayout call; whatever the function returns is discarded.
 */
package app.alnotra;

import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

/**
 * Invokes the given callback on each global layout pass.
 */
public final class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Function0 callback;

    public GlobalLayoutCallback(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onGlobalLayout() {
        Function0 function = this.callback;
        function.invoke();
    }
}
