package co.sylavik.app.alarm;

import android.content.Intent;

import co.sylavik.shared.Ln;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualSyncer;

import app.di3.ApplicationComponent;
import app.di3.ComponentLookup;

import h4.k_2;

/**
 * Background work that reschedules reminders after AlarmInitReceiver fires.
 */
public class AlarmInitService extends k_2 {

    public ReminderManager reminderManager;
    public RitualSyncer ritualSyncer;
    public u5.a_2 broadcastManager;

    @Override
    public final void a(Intent intent) {
        // A missing extra counts as false and leads to the daily check.
        final boolean timeHasChanged = intent.getBooleanExtra("timeHasChanged", false);
        Ln.i("AlarmInitService", "onHandleIntent() with timeHasChanged=%b", timeHasChanged);

        // Reminders are refreshed first on both paths. Any exception is logged and swallowed so a
        // failed run does not crash the work.
        try {
            reminderManager.refresh();
            if (timeHasChanged) {
                Ln.i("AlarmInitService", "calling onTimeChanged()");
                ritualSyncer.onTimeChanged();
                // Only the time-change path sends "BROADCAST_TIME_CHANGED_EVENT".
                broadcastManager.c(new Intent("BROADCAST_TIME_CHANGED_EVENT"));
            } else {
                Ln.i("AlarmInitService", "calling doDailyCheck()");
                ritualSyncer.doDailyCheck();
            }
        } catch (Exception e) {
            Ln.e("AlarmInitService", e, "onHandleIntent() failed");
        }
    }

    @Override
    public final void onCreate() {
        // The fields that a() uses are injected here.
        super.onCreate();
        ((ApplicationComponent) ComponentLookup.providedComponent(getApplicationContext())).injectAlarmInitService(this);
    }
}
