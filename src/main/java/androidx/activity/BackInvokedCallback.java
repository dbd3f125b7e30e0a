/*
 * Adapts a Kotlin no-argument function to the platform back-invoked callback, so a back event
 * delivered to this callback runs that function.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallback implements OnBackInvokedCallback {
    public final kotlin.jvm.functions.Function0 action;

    public BackInvokedCallback(kotlin.jvm.functions.Function0 onBackInvoked) {
        this.action = onBackInvoked;
    }

    public final void onBackInvoked() {
        kotlin.jvm.functions.Function0 action = this.action;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "$onBackInvoked");
        action.invoke();
    }
}
