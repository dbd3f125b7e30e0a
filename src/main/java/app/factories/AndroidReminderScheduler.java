/*
 * Turns enabled reminders into AlarmManager alarms that broadcast to AlarmReceiver with the
 * reminder id, and cancels them again. onRitualScheduled sorts each reminder by type into an
 * inexact alarm or a precise one. Ritual-bound ALARM and ALARM_SNOOZE reminders become alarm
 * clocks whose tap opens the ritual editor. Where exact alarms are not allowed, precise alarms
 * fall back to a windowed alarm. Cancelling rebuilds the same broadcast PendingIntent, so its
 * request code and intent must stay in step with every scheduling path.
 */
package app.factories;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.dailycheck.RitualScheduleCallback;

import co.sylavik.app.alarm.AlarmReceiver;
import co.sylavik.app.ui.screen.editritual.EditRitualActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.AlarmType;

import org.joda.time.DateTime;

public final class AndroidReminderScheduler implements RitualScheduleCallback {

    public final Context context;
    public final AlarmManager alarmManager;

    public AndroidReminderScheduler(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public void onRitualScheduled(Reminder reminder, DateTime occurrence) {

        // A disabled reminder gets no alarm, and any alarm already pending for it is left as it
        // is.
        if (!reminder.getEnabled()) {
            return;
        }
        Ln.d(
            "AndroidReminderScheduler", "Scheduling %s at hour=%d, minute=%d, weekday=%d",
            reminder.toString(),
            occurrence.getHourOfDay(),
            occurrence.getMinuteOfHour(),
            occurrence.getDayOfWeek());

        // disguised selects precise over inexact scheduling. Any type not listed below keeps false
        // and gets a plain set() alarm.
        boolean disguised = false;
        switch (reminder.getType()) {
            case USERHABIT_SNOOZE:
            case ALARM_BIP:
                disguised = reminder.getRitual() != null;
                break;
            case ALARM:
            case ALARM_SNOOZE:
            case DISMISS_ALARM:
                disguised = true;
                break;
            case NOTIFICATION:
                // A notification is precise when it has a ritual or a non-null user habit stored
                // as the transitory value under userhabit; otherwise it takes the inexact path.
                if (reminder.getRitual() != null) {
                    disguised = true;
                } else {
                    UserHabit userHabit = reminder.hasTransitory("userhabit")
                        ? (UserHabit) reminder.getTransitory("userhabit") : null;
                    if (userHabit != null) {
                        disguised = true;
                    }
                }
                break;
        }

        if (disguised) {
            // Only ALARM and ALARM_SNOOZE with a ritual reach the alarm-clock path. The same types
            // without a ritual, and every other precise type, use setExactAndAllowWhileIdle below.
            if (reminder.getRitual() != null
                && (reminder.getType() == AlarmType.ALARM || reminder.getType() == AlarmType.ALARM_SNOOZE)) {
                // Use set alarm clock for activity for ALARM & ALARM_SNOOZE
                long alarmTimeMillis = occurrence.getMillis();
                // Request code 0 and the intent built from the reminder id must match what
                // onSchedulerTick rebuilds. If they do not, cancel no longer finds this alarm.
                PendingIntent p =
                    PendingIntent.getBroadcast(context, 0, AlarmReceiver.createAlarmIntent(context, reminder.getId()),
                                               PendingIntent.FLAG_IMMUTABLE);
                boolean canSchedule;
                // canScheduleExactAlarms exists only from API 31 (S); earlier versions skip the
                // check and always schedule exactly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    canSchedule = alarmManager.canScheduleExactAlarms();
                } else {
                    canSchedule = true;
                }
                if (canSchedule) {
                    Intent i = EditRitualActivity.getIntentByRitualId(context, reminder.getRitual().getId());
                    // The show intent uses the reminder's hashCode as its request code and
                    // FLAG_UPDATE_CURRENT, so an existing PendingIntent with that code takes the
                    // newly built intent's extras. The system opens it when the user taps the
                    // alarm clock info.
                    PendingIntent pi =
                        PendingIntent.getActivity(context, reminder.hashCode(), i,
                                                  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    alarmManager
                        .setAlarmClock(new AlarmManager.AlarmClockInfo(alarmTimeMillis, pi), p);
                } else {
                    Ln.e("AndroidReminderScheduler",
                         "Can't call AlarmManager.setAlarmClock, falling back to setWindow");
                    // Ten-minute window
                    alarmManager.setWindow(AlarmManager.RTC_WAKEUP, alarmTimeMillis, 600000L,
                                           p);
                }
            } else {
                // Use setExact for others
                long alarmTimeMillis = occurrence.getMillis();
                PendingIntent p =
                    PendingIntent.getBroadcast(context, 0, AlarmReceiver.createAlarmIntent(context, reminder.getId()),
                                               PendingIntent.FLAG_IMMUTABLE);
                boolean canSchedule;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    canSchedule = alarmManager.canScheduleExactAlarms();
                } else {
                    canSchedule = true;
                }
                if (canSchedule) {
                    alarmManager.setExactAndAllowWhileIdle(android.app.AlarmManager.RTC_WAKEUP, alarmTimeMillis, p);
                } else {
                    Ln.e("AndroidReminderScheduler", "Can't call AlarmManager.setExact, falling back to setWindow");
                    // Ten-minute window
                    alarmManager.setWindow(AlarmManager.RTC_WAKEUP, alarmTimeMillis, 600000L,
                                           p);
                }
            }
        } else {
            long alarmTimeMillis = occurrence.getMillis();
            PendingIntent p =
                PendingIntent.getBroadcast(context, 0, AlarmReceiver.createAlarmIntent(context, reminder.getId()),
                                           PendingIntent.FLAG_IMMUTABLE);
            // Inexact: the system may shift delivery and may defer it while the device idles.
            alarmManager.set(android.app.AlarmManager.RTC_WAKEUP, alarmTimeMillis, p);
        }
    }

    @Override
    public void onSchedulerTick(long scheduleId) {
        Ln.d("AndroidReminderScheduler", "Unscheduling reminder with ID: %d", scheduleId);
        // Despite the method name, this only cancels. The PendingIntent is built exactly as the
        // scheduling paths build it, so cancel removes the alarm whose PendingIntent matches.
        PendingIntent pendingIntent =
            PendingIntent.getBroadcast(context, 0, AlarmReceiver.createAlarmIntent(context, scheduleId), PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
    }

    @Override public void onRitualChanged(Reminder reminder) {
        // The changed reminder only loses its pending alarm; no new one is set here.
        onSchedulerTick(reminder.getId());
    }
}
