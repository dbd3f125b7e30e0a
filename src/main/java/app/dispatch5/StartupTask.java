package app.dispatch5;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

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
        // These stay null unless set below; case 5 stores null when saved data is incomplete.
        p10.k_2 sourceApplicationInfo = null;
        p10.i_2 sessionInfo = null;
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
                i10.a_2 instance = i10.a_2.a;
                // The job is skipped when a20.a_2.b reports the class. Throwables are handed to
                // a20.a_2.a instead of leaving run().
                if (!a20.a_2.b(i10.a_2.class)) {
                    try {
                        Context context = com.facebook.FacebookSdk.getApplicationContext();
                        com.facebook.internal.a_2 defaultInfo = com.facebook.internal.a_2.f;
                        com.facebook.internal.a_2 info = com.facebook.internal.a_2.a_3.a(context);
                        // Continues only when no info is found or its e flag is false.
                        if (info == null || !info.e) {
                            i10.a_2 manager = i10.a_2.a;
                            if (!a20.a_2.b(manager)) {
                                try {
                                    com.facebook.internal.q_2 configProvider = com.facebook.internal.q_2.a;
                                    com.facebook.internal.p_2 config = com.facebook.internal.q_2.f(com.facebook.FacebookSdk.getApplicationId(), false);
                                    if (config != null) {
                                        String json = config.k;
                                        if (json != null) {
                                            try {
                                                // The store is cleared before the JSON is parsed, so
                                                // invalid JSON leaves it empty rather than
                                                // unchanged.
                                                i10.c_2.a().clear();
                                                i10.c_2.a_2.a(new JSONObject(json));
                                            } catch (JSONException ignored) {
                                                // Invalid JSON is ignored.
                                            }
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    a20.a_2.a(manager, throwable);
                                }
                            }
                            // Set even when the config lookup threw, because the inner catch
                            // swallows that failure.
                            i10.a_2.b = true;
                        }
                    } catch (Throwable throwable) {
                        a20.a_2.a(i10.a_2.class, throwable);
                    }
                }
                return;
            }
            case 4: {
                Context context = com.facebook.FacebookSdk.getApplicationContext();
                n10.f_2 helper = n10.f_2.a;
                ArrayList<String> purchases = n10.f_2.f(context, n10.c_2.h);
                n10.c_2.a(n10.c_2.a, context, purchases, false);
                Object service = n10.c_2.h;
                if (!a20.a_2.b(n10.f_2.class)) {
                    try {
                        n10.f_2 instance = n10.f_2.a;
                        subscriptions = instance.a(instance.e(context, service, "subs"));
                    } catch (Throwable throwable) {
                        a20.a_2.a(n10.f_2.class, throwable);
                    }
                }
                // Called even when subscriptions is null, either because the lookup was skipped or
                // because it threw.
                n10.c_2.a(n10.c_2.a, context, subscriptions, true);
                return;
            }
            case 5: {
                // Loads only once. When the saved data is incomplete, g stays null and a later run
                // tries again.
                if (p10.b_2.g == null) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(com.facebook.FacebookSdk.getApplicationContext());
                    long startTime = sharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L);
                    long endTime = sharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L);
                    String sessionId = sharedPreferences.getString("com.facebook.appevents.SessionInfo.sessionId", null);
                    // All three values are required; a stored time of 0 counts as absent.
                    if (startTime != 0L && endTime != 0L && sessionId != null) {
                        sessionInfo = new p10.i_2(startTime, endTime);
                        sessionInfo.d = sharedPreferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0);
                        SharedPreferences sourcePreferences = PreferenceManager.getDefaultSharedPreferences(com.facebook.FacebookSdk.getApplicationContext());
                        if (sourcePreferences.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            String callingPackage = sourcePreferences.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null);
                            boolean openedByAppLink = sourcePreferences.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false);
                            sourceApplicationInfo = new p10.k_2(callingPackage, openedByAppLink);
                        }
                        sessionInfo.f = sourceApplicationInfo;
                        sessionInfo.e = System.currentTimeMillis();
                        // UUID.fromString throws IllegalArgumentException on a malformed id. That
                        // exception escapes run() and leaves g null.
                        UUID uuid = UUID.fromString(sessionId);
                        sessionInfo.c = uuid;
                    }
                    p10.b_2.g = sessionInfo;
                }
                return;
            }
            case 6: {
                q10.c_2 instance = q10.c_2.a;
                if (!a20.a_2.b(q10.c_2.class)) {
                    try {
                        o10.a_2 sampler = o10.a_2.a;
                        if (!a20.a_2.b(o10.a_2.class)) {
                            try {
                                // Set before the flag lookup, so it stays true even if the lookup
                                // throws.
                                o10.a_2.b = true;
                                com.facebook.internal.o_2 flags = com.facebook.internal.o_2.a;
                                o10.a_2.c = com.facebook.internal.o_2.b("FBSDKFeatureIntegritySample", com.facebook.FacebookSdk.getApplicationId(), false);
                            } catch (Throwable throwable) {
                                a20.a_2.a(o10.a_2.class, throwable);
                            }
                        }
                    } catch (Throwable throwable) {
                        a20.a_2.a(q10.c_2.class, throwable);
                    }
                }
                return;
            }
            default: {
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
        }
    }
}
