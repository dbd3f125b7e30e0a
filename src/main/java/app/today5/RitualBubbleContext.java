/*
 * Shared state for choosing the ritual bubble: the repositories, clock, alarm and day-end
 * settings, remote config and filter that RitualBubbleTask reads, plus a lazily built comparator
 * for sorting candidate statuses. It also answers whether a given status matches the most recently
 * dismissed alarm, using two keys in UI storage. Through bubbleShown it records that a bubble has
 * been chosen.
 */
package app.today5;

import app.analytics3.IndexedProvider;
import co.sylavik.shared.data.DismissedAlarm;
import javax.inject.Provider;
import dagger.Lazy;
import co.sylavik.shared.util.ScopedProvider;
import app.dailycheck.ReminderManager;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.schedule.FallbackItemFilter;
import app.config4.RemoteConfigStore;
import app.repository.RepositoryProvider;
import schedule.ScheduleStatus;
import app.storage2.BaseStorage;
import app.storage2.DayEndProperty;
import app.storage2.UiStorage;

import java.util.Comparator;
import java.util.Optional;

public final class RitualBubbleContext {

    public final RepositoryProvider ritualRepo;
    public final AppDateTime timeUtil;
    public final NowSource clock;
    public final ReminderManager alarmConfig;
    public final DayEndProperty prefs;
    public final UiStorage storage;
    public final RemoteConfigStore configProvider;
    public final FallbackItemFilter ritualFilter;
    /**
     * RitualBubbleTask sets this to true when it selects a status that was not dismissed.
     */
    public boolean bubbleShown = false;

    public Provider<Comparator<ScheduleStatus>> sortOrder;

    public RitualBubbleContext(RepositoryProvider ritualRepo,
                               AppDateTime timeUtil,
                               NowSource clock,
                               ReminderManager alarmConfig,
                               DayEndProperty prefs,
                               UiStorage storage,
                               RemoteConfigStore configProvider,
                               FallbackItemFilter ritualFilter) {
        this.ritualRepo = ritualRepo;
        this.timeUtil = timeUtil;
        this.clock = clock;
        this.alarmConfig = alarmConfig;
        this.prefs = prefs;
        this.storage = storage;
        this.configProvider = configProvider;
        this.ritualFilter = ritualFilter;
        // Built once, on first use.
        Lazy sortOrderLazy = ScopedProvider.asLazy(new IndexedProvider(this, 1)::get);
        // Callers obtain the comparator through this Provider; each get() delegates to the lazy
        // value and casts it to a ScheduleStatus comparator.
        this.sortOrder = () -> (Comparator<ScheduleStatus>) sortOrderLazy.get();
    }

    public final boolean wasDismissed(ScheduleStatus ritualStatus) {
        BaseStorage store = storage.storage;
        Optional<DismissedAlarm> dismissedAlarm;
        // Both keys must be present; if either is missing, no dismissal is known and the method
        // returns false.
        if (store.containsKey("ritualBubble_lastDismissed_ritualId") && store.containsKey("ritualBubble_lastDismissed_alarmMillis")) {
            store.getLong("ritualBubble_lastDismissed_ritualId", -1L);
            long alarmMillis = store.getLong("ritualBubble_lastDismissed_alarmMillis", -1L);
            dismissedAlarm = Optional.of(new DismissedAlarm(alarmMillis));
        } else {
            dismissedAlarm = Optional.empty();
        }
        // A match needs exact millisecond equality between the status's next alarm time and the
        // stored dismissed alarm, so dismissing one alarm does not match a later alarm of the same
        // ritual.
        return dismissedAlarm.isPresent() && ritualStatus.nextTime.getMillis() == dismissedAlarm.get().dismissedAlarmMillis;
    }

}
