/*
 * Background job that calls rescheduleAll on the reminder manager and then follows one of two
 * paths set by the timeHasChanged extra. On a time change it resumes the syncer and broadcasts a
 * time-change event locally; otherwise it runs the daily check. Dependencies are injected in
 * onCreate, before any work is handled.
 */
package co.sylavik.app.alarm;

import android.content.Intent;

import co.sylavik.shared.Ln;

import app.dailycheck.ReminderManager;
import app.dailycheck.AbstractDailyCheckManager;

import app.di3.ApplicationComponent;
import app.di3.ComponentLookup;

import androidx.core.app.JobIntentService;

public class AlarmInitService extends JobIntentService {
    /** The job id the work is enqueued under. */
    public static final int JOB_ID = 1000;


    public ReminderManager reminderManager;
    public AbstractDailyCheckManager ritualSyncer;
    public androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;

    @Override
    public final void onHandleWork(Intent intent) {
        // Defaults to false when the extra is absent, which selects the daily check.
        final boolean timeHasChanged = intent.getBooleanExtra("timeHasChanged", false);
        Ln.i("AlarmInitService", "onHandleIntent() with timeHasChanged=%b", timeHasChanged);

        // Any exception is logged and swallowed, so a failure ends this job without crashing the
        // process. A failing rescheduleAll also skips the later steps.
        try {
            reminderManager.rescheduleAll();
            if (timeHasChanged) {
                Ln.i("AlarmInitService", "calling onTimeChanged()");
                ritualSyncer.resume();
                broadcastManager.sendBroadcast(new Intent("BROADCAST_TIME_CHANGED_EVENT"));
            } else {
                Ln.i("AlarmInitService", "calling doDailyCheck()");
                ritualSyncer.doDailyCheck2();
            }
        } catch (Exception e) {
            Ln.e("AlarmInitService", e, "onHandleIntent() failed");
        }
    }

    @Override
    public final void onCreate() {
        // onHandleWork uses the three injected fields, so injection must happen here.
        super.onCreate();
        ((ApplicationComponent) ComponentLookup.providedComponent(getApplicationContext())).injectAlarmInitService(this);
    }
}
