/*
 * Wraps two unrelated jobs as one Runnable, with the constructor that is used fixing the kind.
 * Kind 0 forwards a work id and a false flag to Processor.onExecuted. Any other kind updates the
 * app's notification delegate, but only when the calling uid is the app's own, and always
 * completes the given TaskCompletionSource.
 */
package app.database2;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;

import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.gms.tasks.TaskCompletionSource;


// Runs one of two unrelated tasks, chosen by kind.
public final class ProxyNotificationRunnable implements Runnable {
    /**
     * 0 forwards the work result, and any other value runs the notification delegate update.
     */
    public final int kind;
    public final Object target;
    public final boolean enabled;
    public final Object completionSource;

    /**
     * Fixes kind 1, where enabled chooses between setting and clearing the delegate.
     */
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
            // enabled is always false here, because the kind 0 constructor sets it.
            case 0:
                ((Processor) target).onExecuted((WorkGenerationalId) completionSource, enabled);
                return;
            default:
                {
                    Context context = (Context) target;
                    TaskCompletionSource source = (TaskCompletionSource) completionSource;
                    try {
                        // Only the app's own uid may change the notification delegate.
                        boolean sameUid = Binder.getCallingUid() == context.getApplicationInfo().uid;
                        if (!sameUid) {
                            // When the uids differ, nothing is written or changed. The package
                            // name is read and its value discarded.
                            context.getPackageName();
                        } else {
                            Context applicationContext = context.getApplicationContext();
                            // Falls back to the given context when there is no application
                            // context. The initialized flag is written before the delegate is
                            // touched.
                            SharedPreferences.Editor editor = (applicationContext == null ? context : applicationContext)
                                    .getSharedPreferences("com.google.firebase.messaging", 0).edit();
                            editor.putBoolean("proxy_notification_initialized", true);
                            editor.apply();
                            NotificationManager systemService = context.getSystemService(NotificationManager.class);
                            if (enabled) {
                                systemService.setNotificationDelegate("com.google.android.gms");
                            } else if ("com.google.android.gms".equals(systemService.getNotificationDelegate())) {
                                systemService.setNotificationDelegate(null);
                            }
                        }
                    } finally {
                        // Runs even when the body throws, so waiters always see the task complete
                        // with a null result.
                        source.trySetResult(null);
                    }
                    return;
                }
        }
    }

    /**
     * Fixes kind 0 and sets enabled to false, which is the value passed to onExecuted.
     */
    public ProxyNotificationRunnable(Processor target, WorkGenerationalId completionSource) {
        this.kind = 0;
        this.target = target;
        this.completionSource = completionSource;
        this.enabled = false;
    }
}
