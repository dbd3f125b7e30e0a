/*
 * Moves a journal day state to a new date. It sets todayDate and rebuilds initialWeekModel for
 * that date. The week is built by the view model's calendar provider, in the view model's locale.
 * All other fields come from state.toBuilder().
 */
package today;

import java.util.Locale;

import org.joda.time.LocalDate;

import app.agenda.JournalDayState;
import app.agenda.JournalDayViewModel;
import app.agenda.JournalState;
import app.dashboard.WeekCalendarProvider;
import mvi.Reducer;

/**
 * Moves a journal day state to a new today, with the week around it rebuilt.
 */
public final class TodayChangedReducer implements Reducer<JournalDayState> {
    public final JournalDayViewModel viewModel;
    public final LocalDate today;

    public TodayChangedReducer(JournalDayViewModel viewModel, LocalDate today) {
        this.viewModel = viewModel;
        this.today = today;
    }

    @Override
    public final JournalDayState reduce2(JournalDayState state) {
        JournalState.Builder builder = state.toBuilder();
        builder.todayDate = today;
        // Both calendarApi and locale are cast from params; a value of another type throws
        // ClassCastException here.
        builder.initialWeekModel = ((WeekCalendarProvider) viewModel.params.calendarApi)
                .buildWeek(today, (Locale) viewModel.params.locale);
        return builder.build();
    }
}
