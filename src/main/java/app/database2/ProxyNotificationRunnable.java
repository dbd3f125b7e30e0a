package app.database2;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;

import c7.m_2;

import com.google.android.gms.tasks.TaskCompletionSource;

import proxy.ProxyNotificationDisabler;
import proxy.ProxyNotificationEnabler;

import app.database2.p_2;

// Runs one of two unrelated tasks, chosen by kind.
public final class ProxyNotificationRunnable implements Runnable {
    /**
     * target and completionSource change type with kind; enabled is used only by kind 1.
     */
    public final int kind;
    public final Object target;
    public final boolean enabled;
    public final Object completionSource;

    public ProxyNotificationRunnable(Context target, boolean enabled, TaskCompletionSource completionSource) {
        this.kind = 1;
        this.target = target;
        this.enabled = enabled;
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean enabled = this.enabled;
        Object completionSource = this.completionSource;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((p_2) target).b((m_2) completionSource, enabled);
                return;
            default:
                {
                    Context context = (Context) target;
                    TaskCompletionSource source = (TaskCompletionSource) completionSource;
                    try {
                        // Only the app's own uid may change the notification delegate.
                        boolean sameUid = Binder.getCallingUid() == context.getApplicationInfo().uid;
                        if (!sameUid) {
                            // With a different calling uid nothing is changed. The completion
                            // source is still completed in finally.
                            context.getPackageName();
                        } else {
                            Context applicationContext = context.getApplicationContext();
                            // Falls back to the given context when there is no application
                            // context. Records that proxy setup has run.
                            SharedPreferences.Editor editor = (applicationContext == null ? context : applicationContext)
                                    .getSharedPreferences("com.google.firebase.messaging", 0).edit();
                            editor.putBoolean("proxy_notification_initialized", true);
                            editor.apply();
                            NotificationManager systemService = context.getSystemService(NotificationManager.class);
                            if (enabled) {
                                ProxyNotificationEnabler.enable(systemService);
                            } else if ("com.google.android.gms".equals(systemService.getNotificationDelegate())) {
                                ProxyNotificationDisabler.disable(systemService);
                            }
                        }
                    } finally {
                        // Completes the source even if a step throws. trySetResult does not fail
                        // when it is already complete.
                        source.trySetResult(null);
                    }
                    return;
                }
        }
    }

    /**
     * Kind 0, where enabled is always false.
     */
    public ProxyNotificationRunnable(p_2 target, m_2 completionSource) {
        this.kind = 0;
        this.target = target;
        this.completionSource = completionSource;
        this.enabled = false;
    }
}
