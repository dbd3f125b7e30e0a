package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class n_2 implements OnBackInvokedCallback {
    public final zd0.a_2 a;

    public n_2(zd0.a_2 onBackInvoked) {
        this.a = onBackInvoked;
    }

    /**
     * Called by the system on each back gesture, and forwards to the stored action.
     */
    public final void onBackInvoked() {
        zd0.a_2 action = this.a;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "$onBackInvoked");
        action.invoke();
    }
}
