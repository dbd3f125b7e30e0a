/*
 * Callable with two jobs, chosen by constructor. The RitualBubbleContext form picks which ritual's
 * status, if any, the ritual bubble should show and returns it as an Optional. The
 * LorviTroPresenter form may schedule a follow-up notification reminder, then saves the
 * LorviTroState in UI storage and returns null. The mode field records which constructor ran and
 * switches the body of call.
 */
package app.today5;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;
import co.sylavik.shared.util.MiscUtils;
import app.datetime.AppDateTime;
import app.events.rules.EditorialMappingFunction;
import app.dispatch2.LorviTroPresenter;
import predicates.IndexedPredicate;
import app.repository.RepositoryProvider;
import schedule.ScheduleStatus;
import app.storage2.UiStorage;
import text.StringUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

public final class RitualBubbleTask implements Callable {
    public final int mode;
    public final Object source;
    public final boolean force;
    public final Serializable payload;

    public RitualBubbleTask(LorviTroPresenter lorviTroPresenter, boolean force, LorviTroState lorviTroState) {
        this.mode = 1;
        this.source = lorviTroPresenter;
        this.force = force;
        this.payload = lorviTroState;
    }

    public RitualBubbleTask(RitualBubbleContext context, String ritualId, boolean force) {
        this.mode = 0;
        this.source = context;
        this.payload = ritualId;
        this.force = force;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                {
                    RitualBubbleContext context = (RitualBubbleContext) source;
                    String ritualId = (String) payload;
                    ScheduleStatus result = null;
                    AppDateTime.create();
                    // All times come from the adjusted day of the clock's current time, so the
                    // explicit lookup and the candidate scan use the same reference moment.
                    DateTime time = AppDateTime.adjustToDay(context.clock.now());
                    boolean hasRitualId = StringUtils.isNotEmpty(ritualId);
                    RepositoryProvider ritualRepo = context.ritualRepo;
                    // A non-empty ritual id short-circuits the scan: if the ritual exists, its
                    // status is returned directly, and it is suppressed only when force is true
                    // and it matches the last dismissed alarm. An unknown id falls through to the
                    // full scan.
                    if (hasRitualId) {
                        Ritual ritual = ritualRepo.getEventRepository().findByKey(ritualId);
                        if (ritual != null) {
                            ScheduleStatus status = ScheduleStatus.create(ritual, ritualRepo.getProgressRepository(),
                                    context.alarmConfig, context.prefs, time, context.ritualFilter);
                            return force && context.wasDismissed(status) ? Optional.empty() : Optional.of(status);
                        }
                    }
                    // Candidates are all rituals turned into statuses for this day, filtered with
                    // the force flag and ordered by the context comparator. The order matters
                    // because the loop below keeps the first upcoming status and the last
                    // in-window status.
                    List rituals = (List) ritualRepo.getEventRepository().getAllRituals(true).stream()
                            .map(new EditorialMappingFunction(3, context, time))
                            .filter(new IndexedPredicate(1, context, force))
                            .sorted(context.sortOrder.get())
                            .collect(Collectors.toList());
                    if (MiscUtils.isNotEmpty(rituals)) {
                        Optional minutesPriorToAlarm = Optional.ofNullable(
                                context.configProvider.getIntegerValue("config_ritual_bubble_minutes_prior_to_alarm"));
                        // The window comes from remote config in minutes, or 7200000 ms (120
                        // minutes) when the value is absent; for example, a configured 45 gives
                        // 2700000 ms.
                        int windowMillis = minutesPriorToAlarm.isPresent()
                                ? ((Integer) minutesPriorToAlarm.get()).intValue() * 60000 : 7200000;
                        AppDateTime.create();
                        int nowMillis = AppDateTime.toAdjustedMillisOfDay(time);

                        // Prefer the nearest alarm less than 30 minutes away, then the first later alarm,
                        // then the last alarm inside the window.
                        Iterator iterator = rituals.iterator();
                        // Starting at 1800001 means only distances up to 1800000 ms (30 minutes)
                        // can become closest, in either direction, since the distance is absolute.
                        int closestDistance = 1800001;
                        boolean foundUpcoming = false;
                        ScheduleStatus upcoming = null;
                        ScheduleStatus closest = null;
                        ScheduleStatus lastInWindow = null;
                        while (iterator.hasNext()) {
                            ScheduleStatus status = (ScheduleStatus) iterator.next();
                            AppDateTime.create();
                            int alarmMillis = AppDateTime.toAdjustedMillisOfDay(status.nextTime);
                            int distance = Math.abs(alarmMillis - nowMillis);
                            if (distance < windowMillis) {
                                if (distance < closestDistance) {
                                    closest = status;
                                    closestDistance = distance;
                                }
                                // An upcoming candidate is recorded only while no closest has been
                                // found yet. Example with now 9:00 and a 120-minute window: 8:10
                                // is 50 minutes away and only becomes lastInWindow; 9:40 is later
                                // and becomes upcoming, so 9:40 is selected. Adding 9:20 would
                                // make it closest, and it would win.
                                if (nowMillis < alarmMillis && !foundUpcoming && closest == null) {
                                    foundUpcoming = true;
                                    upcoming = status;
                                }
                                lastInWindow = status;
                            }
                        }
                        ScheduleStatus selected = upcoming;
                        if (closest != null) {
                            selected = closest;
                        } else if (!foundUpcoming && lastInWindow != null) {
                            selected = lastInWindow;
                        }
                        if (selected != null) {
                            // A dismissed selection returns empty here without falling back to
                            // another candidate, and bubbleShown is set only for a selection that
                            // passes this check.
                            if (context.wasDismissed(selected)) {
                                return Optional.empty();
                            }
                            context.bubbleShown = true;
                        }
                        result = selected;
                    }
                    return Optional.ofNullable(result);
                }
            default:
                {
                    LorviTroPresenter presenter = (LorviTroPresenter) source;
                    LorviTroState state = (LorviTroState) payload;
                    if (force) {
                        if (!presenter.finished) {
                            // The reminder is scheduled only when force is true and the presenter
                            // is not finished. A positive countdown gets one extra second, so 5000
                            // ms gives a reminder 6000 ms from now; otherwise the delay is 900000
                            // ms, or 15 minutes.
                            long delayMillis = state.getHabitTimerCountDownValue() > 0L
                                    ? state.getHabitTimerCountDownValue() + 1000L : 900000L;
                            Ritual ritual = presenter.user;
                            DateTime time = presenter.clock.now().plusMillis((int) delayMillis);
                            AlarmType alarmType = AlarmType.NOTIFICATION;
                            presenter.ritualScheduler.createReminder(ritual, time, alarmType);
                        }
                    }
                    long ritualId = state.getRitualId();
                    UiStorage uiStorage = presenter.preferences;
                    // The state is saved under ritual_state_ plus the ritual id on every call,
                    // whatever force is. A serialization or storage failure is caught, so the call
                    // still returns null.
                    try {
                        uiStorage.storage.putString("ritual_state_" + String.valueOf(ritualId),
                                uiStorage.jsonParser.serialize(state, LorviTroState.class));
                    } catch (Exception e) {
                        Ln.w("UiStorage", e, "failed to save current state");
                    }
                    return null;
                }
        }
    }
}
