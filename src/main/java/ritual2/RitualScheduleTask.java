/*
 * Background step for AlneVelImpl's reminder and delete actions, chosen by taskId. Both branches
 * cancel the ritual through timeProvider, sync its alarm state and delete its notifications. Only
 * id 0 then adds a new reminder.
 */
package ritual2;

import app.datetime.DateTimes;

import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.data.Ritual;

import java.util.concurrent.Callable;

public final class RitualScheduleTask implements Callable<Void> {
    public final AlneVelImpl presenter;
    public final int taskId;

    public RitualScheduleTask(AlneVelImpl presenter, int taskId) {
        this.taskId = taskId;
        this.presenter = presenter;
    }

    @Override
    public Void call() {
        switch (taskId) {
            case 0:
                presenter.timeProvider.cancelRitual(presenter.ritual);
                presenter.syncRitualState();
                Ritual ritual = presenter.ritual;

                presenter.notifier.deleteNotifications(ritual);
                // 15 * 60 * 1000 is 900,000 ms, so the NOTIFICATION reminder is due 15 minutes
                // after now.
                presenter.notifier.createReminder(presenter.ritual, DateTimes.now().plusMillis(15 * 60 * 1000), AlarmType.NOTIFICATION);
                break;
            default:
                presenter.timeProvider.cancelRitual(presenter.ritual);
                presenter.syncRitualState();
                presenter.notifier.deleteNotifications(presenter.ritual);
                break;
        }
        return null;
    }
}
