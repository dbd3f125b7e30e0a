/*
 * Handles time, time zone and locale broadcasts, and any other action delivered to it. When a
 * time-zone extra is present, it first syncs Joda Time's default zone. It then queues a reschedule
 * job on AlarmInitService through JobIntentService, with a flag saying whether the action was
 * time-related, which selects the service's path.
 */
package co.sylavik.app.alarm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import co.sylavik.shared.Ln;

import org.joda.time.DateTimeZone;
import org.joda.time.JodaTimePermission;

import androidx.core.app.JobIntentService;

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
        // Four actions count as a time change. Any other action yields false, which sends the
        // service down its daily-check path.
        final boolean timeHasChanged = action.equals(Intent.ACTION_TIME_CHANGED) || action.equals("co.thefab.mindTIME_SET") || action.equals(Intent.ACTION_TIMEZONE_CHANGED) || action.equals(Intent.ACTION_LOCALE_CHANGED);
        // Runs only when the broadcast carries a non-blank time-zone extra. The zone applied is
        // the system default; the extra itself is only logged.
        if (!StringUtils.isBlank(timeZone)) {
            try {
                // Sync the Joda Time default zone with the system default zone
                DateTimeZone defaultZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
                // setDefault checks the JodaTimePermission and rejects a null zone.
                DateTimeZone.setDefault(defaultZone);
                Ln.d(TAG, "TIMEZONE_CHANGED received, changed default timezone to \"" + timeZone + "\"");
            } catch (IllegalArgumentException e) {
                Ln.e(TAG, e, "Could not recognize timezone id=[" + timeZone + "]");
            }
        }
        // start alarm reschedule service
        final Intent service = new Intent(context, AlarmInitService.class);
        service.putExtra("timeHasChanged", timeHasChanged);

        ComponentName componentName = new ComponentName(context, AlarmInitService.class);
        // One work enqueuer per service component, created on first use.
        JobIntentService.enqueueWork(context, componentName, AlarmInitService.JOB_ID, service);
    }
}
