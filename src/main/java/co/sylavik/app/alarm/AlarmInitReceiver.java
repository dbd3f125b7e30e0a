package co.sylavik.app.alarm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import co.sylavik.shared.Ln;

import ei0.h_2;
import ei0.o_2;

import h4.k_2;

import java.util.HashMap;
import java.util.TimeZone;

import text.StringUtils;

public class AlarmInitReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmInitReceiver";

    @Override
    public final void onReceive(final Context context, final Intent intent) {

        final String action = intent.getAction();
        Ln.d(TAG, "onReceive action " + action);

        final String timeZone = intent.getStringExtra("time-zone");
        // Time set, the custom set action, time zone change and locale change all count as a time
        // change. Any other action leads to a daily check.
        final boolean timeHasChanged = action.equals(Intent.ACTION_TIME_CHANGED) || action.equals("co.thefab.mindTIME_SET") || action.equals(Intent.ACTION_TIMEZONE_CHANGED) || action.equals(Intent.ACTION_LOCALE_CHANGED);
        // Runs only when a non-blank "time-zone" extra is present. The zone applied is the system
        // default; the extra's value is only logged.
        if (!StringUtils.isBlank(timeZone)) {
            try {
                // Sync the Joda Time default zone with the system default zone
                h_2 defaultZone = h_2.g(TimeZone.getDefault());
                SecurityManager securityManager = System.getSecurityManager();
                if (securityManager != null) {
                    securityManager.checkPermission(new o_2("DateTimeZone.setDefault"));
                }
                if (defaultZone == null) {
                    throw new IllegalArgumentException("The datetime zone must not be null");
                }
                h_2.g.set(defaultZone);
                Ln.d(TAG, "TIMEZONE_CHANGED received, changed default timezone to \"" + timeZone + "\"");
            } catch (IllegalArgumentException e) {
                // An unrecognised zone is logged, and rescheduling still goes ahead.
                Ln.e(TAG, e, "Could not recognize timezone id=[" + timeZone + "]");
            }
        }
        // start alarm reschedule service
        final Intent service = new Intent(context, AlarmInitService.class);
        // Always enqueued, whether or not the zone update succeeded. The flag picks the path taken
        // by AlarmInitService.
        service.putExtra("timeHasChanged", timeHasChanged);

        ComponentName componentName = new ComponentName(context, AlarmInitService.class);
        synchronized (k_2.e) {
            HashMap<ComponentName, k_2.d_2> enqueuers = k_2.f;
            k_2.d_2 enqueuer = enqueuers.get(componentName);
            if (enqueuer == null) {
                enqueuer = new k_2.c_2(context, componentName);
                enqueuers.put(componentName, enqueuer);
            }
            enqueuer.b();
            enqueuer.a(service);
        }
    }
}
