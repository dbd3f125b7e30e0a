/*
 * Builds journal day state for a newly selected date and also creates FileStorage instances from
 * injected providers. The two constructors fill the same seven Object fields with different kinds
 * of values. The provider-based constructor serves get(), and the collaborator-based one serves
 * adjustForDate. Each method casts the fields to the types it expects, so calling the other method
 * on an instance fails with ClassCastException. adjustForDate reads the clock, may refresh today
 * and the week model, then rebuilds the selection fields, while get() resolves every provider anew
 * on each call.
 */
package app.agenda;

import android.content.Context;

import app.dashboard.DateUtils;
import app.dashboard.WeekCalendarProvider;
import app.date.DateLabelFormatter;
import app.datetime.NowSource;
import app.locale2.LocaleResolver;

import co.sylavik.shared.config.Feature;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import dagger.internal.DoubleCheck;
import dagger.Lazy;
import javax.inject.Provider;

import journal.model.JournalInitialWeekModel;
import journal.model.JournalSelectedDateState;

import java.io.File;
import java.util.Locale;

import storage.ContextProvider;
import storage.FileStorage;
import storage.StorageConfig;
import storage.StorageObserver;
import storage.StorageRegistry;
import storage.StorageStats;

import calendar.TraceClock;

public final class AgendaEventFactory implements Provider {
    public final Object clock;
    public final Object titleProvider;
    public final Object feature;
    public final Provider calendarApi;
    public final Object dayInfoProvider;
    public final Provider dataSource;
    public final Object locale;

    /**
     * Stores the seven providers unresolved; get() resolves them, so nothing is fetched at
     * construction time.
     */
    public AgendaEventFactory(
        Provider directoryNameProvider,
        dagger.internal.Provider configProvider,
        Provider statsProvider,
        ContextProvider contextProvider,
        Provider registryProvider,
        Provider lazyDependencyProvider,
        Provider observerProvider) {
        this.clock = directoryNameProvider;
        this.titleProvider = configProvider;
        this.feature = statsProvider;
        this.calendarApi = contextProvider;
        this.dayInfoProvider = registryProvider;
        this.dataSource = lazyDependencyProvider;
        this.locale = observerProvider;
    }

    /**
     * The locale is resolved once here and kept, so every week model later built by adjustForDate
     * uses this value even if the resolver would now answer differently.
     */
    public AgendaEventFactory(NowSource nowProvider,
                              DateLabelFormatter titleProvider,
                              Feature feature,
                              WeekCalendarProvider calendarApi,
                              LocaleResolver localeProvider,
                              DateUtils dayInfoProvider,
                              TraceClock tracing) {
        this.clock = nowProvider;
        this.titleProvider = titleProvider;
        this.feature = feature;
        this.calendarApi = calendarApi;
        this.dayInfoProvider = dayInfoProvider;
        this.dataSource = tracing;
        this.locale = localeProvider.resolve();
    }

    public final JournalDayState adjustForDate(JournalDayState dayState, LocalDate selectedDate) {
        // Selecting the date that is already selected returns the incoming state unchanged,
        // without reading the clock.
        if (!selectedDate.equals(dayState.getSelectedDate())) {
            LocalDate today = ((NowSource) clock).now().toLocalDate();
            JournalDayState updatedState;
            // Today and the initial week model are rebuilt only when the clock's date differs from
            // the stored today, for example after midnight with the same state still in use.
            if (!today.equals(dayState.getToday())) {
                JournalState.Builder newState = dayState.toBuilder();
                newState.todayDate = today;
                JournalState stateWithToday = newState.build();
                JournalInitialWeekModel initialWeekModel = ((WeekCalendarProvider) calendarApi).buildWeek(
                    today,
                    (Locale) locale);
                JournalState.Builder dayStateBuilder = new JournalState.Builder(stateWithToday);
                dayStateBuilder.initialWeekModel = initialWeekModel;
                updatedState = dayStateBuilder.build();
            } else {
                updatedState = dayState;
            }

            // Positive when the selection lies before today: selecting three days ago gives 3, and
            // selecting tomorrow gives -1.
            int dayDiff = Days.daysBetween(selectedDate, today).getDays();
            DateUtils dateUtils = (DateUtils) dayInfoProvider;
            // Week offset and title are computed against the current today.
            int weekDiff = dateUtils.daysBetween(selectedDate, today, dayState.getFirstDayOfWeek());
            String calendarTitle = ((DateLabelFormatter) this.titleProvider).formatDateLabel(
                selectedDate, today);
            JournalSelectedDateState selectedDateState = new JournalSelectedDateState(dayDiff, weekDiff);
            JournalState.Builder dayStateBuilder = updatedState.toBuilder();
            dayStateBuilder.selectedDate = selectedDate;
            // A null label stops here with NullPointerException before the builder is touched, so
            // no state is built without a title.
            if (calendarTitle == null) {
                throw new NullPointerException("Null calendarTitle");
            }

            dayStateBuilder.calendarTitle = calendarTitle;
            dayStateBuilder.selectedDateState = selectedDateState;
            dayState = dayStateBuilder.build();
        }

        return dayState;
    }

    @Override
    public final Object get() {
        // Every call resolves all seven providers again and returns a new FileStorage; nothing is
        // cached between calls.
        String fileName = (String) ((Provider) this.clock).get();
        Object configValue = ((Provider) this.titleProvider).get();
        Object statsValue = ((Provider) this.feature).get();
        Context context = ((ContextProvider) this.calendarApi).getContext();
        Object registryValue = ((Provider) this.dayInfoProvider).get();
        // DoubleCheck.lazy wraps the provider, so FileStorage resolves it only when first asked
        // and then reuses that one value.
        Lazy factory = DoubleCheck.lazy(this.dataSource);
        Object observerValue = ((Provider) this.locale).get();
        Object defaultValue = FileStorage.DEFAULT;
        StorageConfig config = (StorageConfig) configValue;
        StorageStats stats = (StorageStats) statsValue;
        StorageRegistry registry = (StorageRegistry) registryValue;
        StorageObserver observer = (StorageObserver) observerValue;
        // The storage lives in the external files directory, optionally in a named subdirectory.
        File directory;
        if (fileName != null) {
            // getExternalFilesDir(null) asks for the app's root external files directory rather
            // than a typed subfolder such as pictures.
            File externalFilesDir = context.getExternalFilesDir((String) null);
            directory = new File(externalFilesDir, fileName);
        } else {
            directory = context.getExternalFilesDir((String) null);
        }

        return new FileStorage(directory, config, context, registry, factory);
    }
}
