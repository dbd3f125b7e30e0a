/*
 * One small class serves several callback interfaces, and each instance carries an int value, an
 * int kind and an untyped target. reduce2 moves a journal day's selected date by a day offset and
 * ignores kind. invoke and apply use kind to choose how target and the argument are cast. invoke
 * forwards a player event. apply either builds an optional series item for an entry or decides
 * whether to sync or load a daily coaching week.
 */
package app.coaching4;

import app.agenda.AgendaEventFactory;
import app.agenda.JournalDayState;
import app.agenda.JournalDayViewModel;
import app.agenda.JournalState;
import app.onboarding2.OnboardingFilter;
import dailycoaching.DailyCoachingStorage;
import dailycoaching.DailyCoachingTypeAwareSyncHandler;
import app.dashboard.DateUtils;
import app.date.DateLabelFormatter;
import app.repository.DailyCoachingStore;
import app.repository.DailyCoachingSyncTask;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.enums.DailyCoachingType;
import com.google.common.collect.Lists;
import com.google.common.collect.Iterables;
import com.google.android.exoplayer2.util.ListenerSet;
import callbacks.ResultListener;
import journal.model.JournalSelectedDateState;
import mvi.Reducer;
import org.joda.time.DateTime;
import tasks.Task;
import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.util.List;
import java.util.Optional;

public final class DailyCoachingFunction implements ResultListener, Reducer, com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event {
    /**
     * Branch selector for invoke and apply: invoke treats 3 specially, and apply treats 0
     * specially. Every other value takes the default branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Used as a day offset in reduce2, as the int passed with a media item transition in invoke,
     * and as a position in apply.
     */
    public final int value;

    public DailyCoachingFunction(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object reduce2(Object obj) {
        JournalDayViewModel viewModel = (JournalDayViewModel) target;
        JournalDayState state = (JournalDayState) obj;
        AgendaEventFactory params = viewModel.params;
        // Nothing changes when the state already sits at the requested offset; in that case the
        // same state object is returned.
        if (state.getSelectedDateState().getDaysUntilToday() != value) {
            // Example: daysUntilToday 5 and value 2 give a shift of 3, so a selected date of the
            // 10th moves to the 13th.
            int dayShift = state.getSelectedDateState().getDaysUntilToday() - value;
            LocalDate date = state.getSelectedDate();
            if (dayShift != 0) {
                date = date.plusDays(dayShift);
            }
            // Clamps to today. In the example above, with today being the 12th, the date becomes
            // the 12th, so daysToMax below is 0 and never negative.
            if (date.isAfter(state.getToday())) {
                date = state.getToday();
            }
            int daysToMax = Days.daysBetween(date, state.getToday()).getDays();
            int index = DateUtils.daysBetween(date, state.getToday(), state.getFirstDayOfWeek());
            String calendarTitle = ((DateLabelFormatter) params.titleProvider).formatDateLabel(date, state.getToday());
            JournalSelectedDateState selectedDateState = new JournalSelectedDateState(daysToMax, index);
            JournalState.Builder builder = state.toBuilder();
            builder.selectedDate = date;
            // The check runs before anything is assigned to calendarTitle, so a built state never
            // carries a null title.
            if (calendarTitle == null) {
                throw new NullPointerException("Null calendarTitle");
            }
            builder.calendarTitle = calendarTitle;
            builder.selectedDateState = selectedDateState;
            state = builder.build();
        }
        return state;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 3 passes target, value and the event argument on to a static helper. Every other
        // kind treats target as the MediaItem and the argument as the listener.
        switch (kind) {
            case 3:
                com.applovin.exoplayer2.a.a_2.X((com.applovin.exoplayer2.a.b_2.a_2) target, value,
                        (com.applovin.exoplayer2.a.b_2) obj);
                return;
            default: {
                com.google.android.exoplayer2.MediaItem mediaItem = (com.google.android.exoplayer2.MediaItem) target;
                com.google.android.exoplayer2.Player.Listener listener = (com.google.android.exoplayer2.Player.Listener) obj;
                listener.onMediaItemTransition(mediaItem, value);
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 expects target to be the presenter and the argument an entry. Every other kind
        // expects a week loader and a List.
        switch (kind) {
            case 0: {
                GarviDexPresenterImpl garviDexPresenter2 = (GarviDexPresenterImpl) target;
                GarviDexEntry garviDexEntry = (GarviDexEntry) obj;
                // The entry must belong to the presenter's series and be in progress. If so, its
                // item is built with value as the position and wrapped in an Optional. Otherwise
                // the result is an already completed task holding an empty Optional.
                return garviDexEntry.getGarviDexId().equals(garviDexPresenter2.garviDexId)
                        && garviDexPresenter2.coachingRepository.isInProgress(garviDexEntry.getUid())
                        ? garviDexPresenter2.createItemSingle(garviDexEntry, Integer.valueOf(value), false).onSuccess(task -> Optional.of(task.getResult()))
                        : Task.forResult(Optional.empty());
            }
            default: {
                DailyCoachingTypeAwareSyncHandler weekLoader = (DailyCoachingTypeAwareSyncHandler) target;
                List list = (List) obj;
                OnboardingFilter filter = new OnboardingFilter(1);
                Task task2;
                // Six or more items passing the filter count as a full week. Value is then stored
                // as the next-week position under a key specific to this coaching type, and the
                // sync runs on the background executor.
                if (Lists.newArrayList(Iterables.filter(list, filter)).size() >= 6) {
                    DailyCoachingStorage preferences = weekLoader.storage;
                    String positionKey = DailyCoachingStorage.typedKey("daily_coaching_next_week_position", weekLoader.type);
                    preferences.preferences.putInt(positionKey, value);
                    DailyCoachingStore store = weekLoader.store;
                    DailyCoachingType coachingType = weekLoader.type;
                    task2 = Task.call(new DailyCoachingSyncTask(store, value, coachingType, list, false), Task.BACKGROUND_EXECUTOR, null);
                } else {
                    DailyCoachingStorage preferences = weekLoader.storage;
                    String startDateKey = DailyCoachingStorage.typedKey("daily_coaching_week_start_date", weekLoader.type);
                    DateTime weekStart = preferences.preferences.getDateTime(startDateKey);
                    boolean loadNextWeek = false;
                    if (weekStart != null) {
                        DailyCoachingStorage positionPreferences = weekLoader.storage;
                        String positionKey = DailyCoachingStorage.typedKey("daily_coaching_next_week_position", weekLoader.type);
                        // The next week loads only when a start date is stored, the stored
                        // position (1 if never set) equals the current week position, and at least
                        // 7 days have passed. Example: a start 8 days ago with stored and current
                        // position both 2 loads it; 6 days ago gives a task with a null result.
                        if (positionPreferences.preferences.getInt(positionKey, 1) == weekLoader.getCurrentWeekPosition()
                                && Days.daysBetween(weekStart, weekLoader.clock.now()).getDays() >= 7) {
                            loadNextWeek = true;
                        }
                    }
                    task2 = loadNextWeek ? weekLoader.loadNextWeek() : Task.forResult(null);
                }
                return task2;
            }
        }
    }
}
