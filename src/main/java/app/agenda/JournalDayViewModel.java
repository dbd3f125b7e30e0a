/*
 * Presenter for the journal day calendar: it builds a starting state from the factory's clock,
 * formatter, calendar and feature objects, then keeps that state current through reducers. The
 * constructor registers a date-selection listener with the session's entry repository and a
 * feature listener for the day-note flag. dispose removes both, so an instance that is never
 * disposed keeps receiving those callbacks. refreshToday rechecks the clock and swaps in a new
 * today only when the date has moved.
 */
package app.agenda;

import co.sylavik.shared.config.Feature;

import com.google.common.collect.ImmutableMap;

import java.util.Locale;

import app.dashboard.ChallengeStatusSource;
import app.dashboard.ChallengeSyncStore;
import app.dashboard.JournalDependencies;
import app.dashboard.WeekCalendarProvider;
import app.datetime.NowSource;
import app.date.DateLabelFormatter;
import app.repository.JournalEntryRepository;
import calendar.TraceClock;
import camera.MultiTypeHandler;
import journal.model.JournalDayContentKind;
import journal.model.JournalInitialWeekModel;
import journal.model.JournalSelectedDateState;
import mvi.MviPresenter;
import org.joda.time.LocalDate;
import today.TodayChangedReducer;

public final class JournalDayViewModel extends MviPresenter<JournalDayState, JournalItem> {

    public final MultiTypeHandler sessionHolder;
    public final JournalDependencies dataSource;
    public final NowSource clock;
    public final ChallengeSyncStore loader;
    public final ChallengeStatusSource mapper;
    public final JournalDateSelectionListener listener;
    public final Feature feature;
    public final Feature.NamedFeatureListener featureListener;

    public final AgendaEventFactory params;

    /**
     * initialState is static and runs inside the super call, before any field here is assigned, so
     * it can use only the factory.
     */
    public JournalDayViewModel(MultiTypeHandler sessionHolder, JournalDependencies dataSource, NowSource clock, ChallengeSyncStore loader, ChallengeStatusSource mapper, Feature featureSet, AgendaEventFactory params) {
        super(initialState(params));
        this.sessionHolder = sessionHolder;
        this.dataSource = dataSource;
        this.clock = clock;
        this.loader = loader;
        this.mapper = mapper;
        this.params = params;
        JournalDateSelectionListener dateSelectionListener = new JournalDateSelectionListener(this);
        // Adding locks on the listener list itself, and dispose removes under that same monitor,
        // so both sides use one lock.
        JournalEntryRepository entryRepository = (JournalEntryRepository) sessionHolder.value;
        synchronized (entryRepository.listeners) {
            entryRepository.listeners.add(dateSelectionListener);
        }
        this.listener = dateSelectionListener;
        this.feature = featureSet;
        // Called when the flag name matches; it queues a JournalDayNoteToggler, which re-reads the
        // flag inside the reducer and rewrites only isDayNoteEnabled.
        this.featureListener = new Feature.NamedFeatureListener("journal_day_note_disabled") {

            @Override
            public void onNameMatched() {
                JournalDayViewModel viewModel = JournalDayViewModel.this;
                viewModel.getClass();

                viewModel.container.updateState(new JournalDayNoteToggler(viewModel));
            }
        };
        featureSet.addListener(featureListener);
    }

    @Override
    public void dispose() {
        // Base disposal runs first, then the exact listener objects the constructor registered are
        // removed; a different instance would leave the originals in place.
        super.dispose();
        JournalEntryRepository entryRepository = (JournalEntryRepository) sessionHolder.value;
        JournalDateSelectionListener listenerToRemove = listener;

        synchronized (entryRepository.listeners) {
            entryRepository.listeners.remove(listenerToRemove);
        }
        feature.removeListener(featureListener);
    }

    // Builds the first state: today selected, no journal days loaded yet.
    private static JournalState initialState(AgendaEventFactory factory) {
        // Today comes from the factory's clock, and the title is formatted with that same date as
        // both arguments.
        LocalDate today = ((NowSource) factory.clock).now().toLocalDate();
        DateLabelFormatter dateLabelFormatter = (DateLabelFormatter) factory.titleProvider;
        String dateSelectionTitle = dateLabelFormatter.formatDateLabel(today, today);

        Feature featureSet = (Feature) factory.feature;
        // The flag names the disabled case, so it is inverted: flag true gives isDayNoteEnabled
        // false.
        boolean isNoteEnabled = !featureSet.evaluateFlag("journal_day_note_disabled");
        WeekCalendarProvider calendarApi = (WeekCalendarProvider) factory.calendarApi;
        Locale locale = (Locale) factory.locale;
        JournalInitialWeekModel initialWeek = calendarApi.buildWeek(today, locale);
        TraceClock clock = (TraceClock) factory.dataSource;
        clock.getClass();

        // The first weekday depends only on the locale; the getClass call above just throws early
        // if the factory holds no data source.
        int firstDay = TraceClock.getFirstDayOfWeek(locale);
        // The selected-date state starts at (0, 0), and the journal-day map starts empty.
        JournalSelectedDateState monthGrid = new JournalSelectedDateState(0, 0);

        JournalState.Builder builder = new JournalState.Builder();
        builder.selectedDate = today;
        builder.todayDate = today;
        ImmutableMap<LocalDate, JournalDayContentKind> emptyJournalDays = ImmutableMap.of();

        if (emptyJournalDays == null) {
            throw new NullPointerException("Null journalDays");
        }
        builder.journalDays = emptyJournalDays;
        if (dateSelectionTitle == null) {
            throw new NullPointerException("Null calendarTitle");
        }
        builder.calendarTitle = dateSelectionTitle;
        builder.isDayNoteEnabled = isNoteEnabled;
        builder.initialWeekModel = initialWeek;
        builder.selectedDateState = monthGrid;

        builder.firstDayOfWeek = firstDay;
        return builder.build();
    }

    public final void refreshToday() {
        // Called on the UI thread, while updateState waits for the UI thread to post the state, so
        // the update runs on the background executor.
        subscribe(mvi -> {
            LocalDate today = clock.now().toLocalDate();
            // Compares with the state's stored today, so repeated calls within one day post
            // nothing; a call just after midnight sees a new date and posts a TodayChangedReducer.
            if (!today.equals(((JournalDayState) mvi.state).getToday())) {
                mvi.updateState(new TodayChangedReducer(this, today));
            }
        });
    }
}
