package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class n_2 implements OnBackInvokedCallback {
    public final kotlin.jvm.functions.Function0 a;

    public n_2(kotlin.jvm.functions.Function0 onBackInvoked) {
        this.a = onBackInvoked;
    }

    /**
     * Called by the system on each back gesture, and forwards to the stored action.
     */
    public final void onBackInvoked() {
        kotlin.jvm.functions.Function0 action = this.a;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "$onBackInvoked");
        action.invoke();
    }
}
