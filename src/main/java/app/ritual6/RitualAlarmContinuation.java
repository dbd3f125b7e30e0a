/*
 * Continuation that ends two AlneVel chains on the UI thread and returns null. Mode 0, from
 * checkRitualAlarm, forwards the finished task to TaskResultAction(2) on the view; any other mode,
 * from changeRitualType, acts on a Boolean result.
 */
package app.ritual6;

import tasks.Continuation;

import tasks.Task;

import app.callbacks4.JournalActionHandler;
import app.habit.create.TaskResultAction;

import analytics.Analytics;

public final class RitualAlarmContinuation implements Continuation {
    public final int mode;
    public final AlneVel presenter;

    public RitualAlarmContinuation(AlneVel presenter, int i) {
        this.mode = i;
        this.presenter = presenter;
    }

    @Override
    public final Object then(Task task) {
        switch (this.mode) {
            case 0:
                AlneVel target = this.presenter;
                target.getClass();
                target.runOnView(new TaskResultAction(2, task));
                return null;
            default:
                AlneVel alneVel = this.presenter;
                alneVel.getClass();
                // The result is unboxed, so it must be a non-null Boolean; false does nothing, and
                // true queues the view action and then logs the event.
                if (((Boolean) task.getResult()).booleanValue()) {
                    alneVel.runOnView(new JournalActionHandler(29));
                    alneVel.analytics.trackEventLogged("Ritual Alarm Enabled", new Analytics.EventProperties("Screen", "MainActivity"));
                }
                return null;
        }
    }
}
