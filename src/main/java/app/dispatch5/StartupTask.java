package app.dispatch5;

import android.content.Context;

import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseEventManager;
import com.facebook.appevents.integrity.IntegrityManager;
import com.facebook.appevents.internal.SessionInfo;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.ArrayList;

/**
 * Runs one of several start-up jobs, chosen by {@link #taskId}.
 */
public final class StartupTask
        implements Runnable {
    public final int taskId;

    public StartupTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // Stays null unless the subscription lookup below sets it.
        ArrayList<String> subscriptions = null;
        switch (this.taskId) {
            // Task ids 0 and 1 do nothing.
            case 0:
            case 1:
                break;
            case 2:
                k7.a_2.e = true;
                break;
            case 3: {
                // facebook-core's MetadataIndexer.enable: unless tracking is limited, loads the
                // AAM rules from the fetched app settings and marks the indexer enabled.
                MetadataIndexer.enable();
                return;
            }
            case 4: {
                Context context = com.facebook.FacebookSdk.getApplicationContext();
                ArrayList<String> purchases = InAppPurchaseEventManager.getPurchasesInapp(context, n10.c_2.h);
                n10.c_2.a(n10.c_2.a, context, purchases, false);
                Object service = n10.c_2.h;
                if (!CrashShieldHandler.isObjectCrashing(InAppPurchaseEventManager.class)) {
                    try {
                        subscriptions = InAppPurchaseEventManager.getPurchasesSubs(context, service);
                    } catch (Throwable throwable) {
                        CrashShieldHandler.handleThrowable(throwable, InAppPurchaseEventManager.class);
                    }
                }
                // Called even when subscriptions is null, either because the lookup was skipped or
                // because it threw.
                n10.c_2.a(n10.c_2.a, context, subscriptions, true);
                return;
            }
            case 5: {
                // Loads only once: the session (start, last event, id, interruptions and source
                // application) stored by facebook-core's SessionInfo. When the saved data is
                // incomplete, g stays null and a later run tries again.
                if (p10.b_2.g == null) {
                    p10.b_2.g = SessionInfo.getStoredSessionInfo();
                }
                return;
            }
            case 6: {
                // facebook-core's IntegrityManager.enable: marks it enabled and reads the
                // "FBSDKFeatureIntegritySample" gatekeeper.
                IntegrityManager.enable();
                return;
            }
            default: {
                // datatransport's AlarmManagerSchedulerBroadcastReceiver: its completion callback
                // does nothing.
                return;
            }
        }
    }
}
