/*
 * Snoozes the ritual being played: it schedules a NOTIFICATION reminder snoozeMillis after the
 * presenter clock's current time and reports RITUAL_SNOOZE to analytics, returning null.
 */
package app.dispatch2;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.AlarmType;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class SnoozeRitualTask implements Callable<Void> {
    public final LorviTroPresenter presenter;

    public final int snoozeMillis;

    public SnoozeRitualTask(LorviTroPresenter presenter, int snoozeMillis) {
        this.presenter = presenter;

        this.snoozeMillis = snoozeMillis;
    }

    @Override
    public final Void call() {
        LorviTroPresenter presenter = this.presenter;
        
        final Ritual ritual = presenter.user;
        DateTime time = presenter.clock.now();
        
        // With snoozeMillis 600000 the reminder is set for ten minutes after now; a zero value
        // sets it for the current moment.
        presenter.ritualScheduler.createReminder(ritual, time.plusMillis(this.snoozeMillis),
                AlarmType.NOTIFICATION);

        presenter.lorviTroManager.trackContentOpened(presenter.getScreenName(), ritual,
                ActionType.RITUAL_SNOOZE);
        return null;
    }
}
