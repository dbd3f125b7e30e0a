package ritual;

import app.coaching5.TaskCallable;
import app.dailycheck.DayMessageSource;
import app.dailycheck.ReminderManager;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.dispatch3.CallbackAdapter;
import app.dispatch5.RitualComparator;
import mvp.View2;
import app.onboarding3.OnboardingTask;
import app.repository.RepositoryProvider;
import app.repository.RitualSuccessStatsRepository;
import app.repository.SearchTask;
import app.schedule3.DailyChallengeCalculator;
import app.storage2.BooleanProperty;
import app.storage2.DayEndProperty;
import app.storage2.StorableProperty;
import tasks.Task;
import tasks.TaskCompletionSource;
import app.tasks2.StatsContinuation;
import org.joda.time.LocalDate;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.CompletionState;
import co.sylavik.shared.data.enums.PurchaseType;
import co.sylavik.shared.util.ImmutablePair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Presenter for the ritual stats screen. Loads run on background executors, through StatsLoadTask
 * or the golden-triangle chain, and finish on the UI thread, where continuations update the view.
 * While a view is attached it listens to feature flag changes and to a boolean property, and
 * reloads the last selected period when stats change. selectedPeriod is the shared state:
 * computeWeeklyProgress writes it during a background load, and the listeners read it for later
 * reloads.
 */
public final class RitualStatsPresenter extends BaseStatsPresenter implements Feature.FeatureListener {

    /**
     * Reloads the current period only when the observed property becomes true; a false value is
     * ignored.
     */
    public final StorableProperty.PropertyListener statsListener;

    public final RepositoryProvider database;
    public final Feature features;
    public final ReminderManager alarmScheduler;
    public final DailyChallengeCalculator threadScheduler;
    public final AppDateTime calendarHelper;
    public final DayMessageSource ritualStatsRepository;
    public final DayEndProperty ritualSettings;
    public final GetRitualStatsUseCase statsUseCase;
    public final NowSource clock;
    public final AppDateTime dateHelper;

    public final RitualComparator ritualComparator = new RitualComparator(8);

    /**
     * Period used by listener-driven reloads. It starts as a week and is replaced on each
     * computeWeeklyProgress call.
     */
    public PurchaseType selectedPeriod = PurchaseType.WEEK;

    public final BooleanProperty eventBus;

    public RitualStatsPresenter(RepositoryProvider database,
                                Feature features,
                                ReminderManager alarmScheduler,
                                BooleanProperty property,
                                DailyChallengeCalculator entityManager,
                                AppDateTime calendarHelper,
                                DayMessageSource ritualStatsRepository,
                                DayEndProperty ritualSettings,
                                GetRitualStatsUseCase getRitualStats,
                                NowSource clock,
                                AppDateTime dateHelper) {
        this.database = database;
        this.features = features;
        this.alarmScheduler = alarmScheduler;
        this.eventBus = property;
        this.threadScheduler = entityManager;
        this.calendarHelper = calendarHelper;
        this.ritualStatsRepository = ritualStatsRepository;
        this.ritualSettings = ritualSettings;
        this.statsUseCase = getRitualStats;
        this.clock = clock;
        this.dateHelper = dateHelper;

        this.statsListener = new StorableProperty.PropertyListener() {
            @Override
            public void onValueChanged(Object value) {
                if ((Boolean) value) {
                    loadStatsForPeriod(selectedPeriod);
                }
            }
        };
    }

    public void loadGoldenTriangleStats() {

        // With the flag off, the view gets a CallbackAdapter built with 17 and no data is loaded.
        if (!features.evaluateFlag("golden_triangle")) {
            withView(new CallbackAdapter(17));
        } else {

            // ProgressContinuation fills these three sources on a background thread and SearchTask
            // reads them on the UI thread. The argument order differs between the two, so
            // secondIntTask receives the current streak and firstIntTask the record streak.
            final TaskCompletionSource<Integer> firstIntTask = new TaskCompletionSource<>();
            final TaskCompletionSource<Integer> secondIntTask = new TaskCompletionSource<>();
            final TaskCompletionSource<String> stringTask = new TaskCompletionSource<>();
            DateTime time = clock.now();

            ritualStatsRepository.messagesFor(time)
                    .continueWith(new ProgressContinuation(this, stringTask,
                                            secondIntTask, firstIntTask, time, 0),
                                            Task.BACKGROUND_EXECUTOR,
                                            null)
                    .continueWith(new SearchTask(this, secondIntTask,
                                            firstIntTask,
                                            stringTask, 2),
                                            Task.UI_THREAD_EXECUTOR,
                                            null);
        }

    }


    @Override
    public void onChanged(String key) {
        // A stats flag change reloads the last selected period. A golden_triangle change reruns
        // that load through ReloadTask on the UI thread. Other keys are ignored.
        if ("stats".equals(key)) {
            loadStatsForPeriod(selectedPeriod);
        } else if ("golden_triangle".equals(key)) {
            Task.call(new ReloadTask(this, 0), Task.UI_THREAD_EXECUTOR, null);
        }
    }

    @Override
    public void onViewAttached(RitualStatsView view2) {
        // Listeners are registered only while a view is attached and are removed in
        // onViewDetached, so changes during that gap trigger no reloads.
        features.addListener(this);
        eventBus.observe(statsListener);
    }

    @Override
    public void onViewDetached(RitualStatsView view2) {
        features.removeListener(this);
        eventBus.stopObserving(statsListener);
    }

    @Override
    public Task loadStatsForPeriod(final PurchaseType period) {

        // With the stats flag on, four completion sources are created here, completed by
        // StatsLoadTask in the background, then read by StatsContinuation on the UI thread.
        // StatsLoadTask receives the raw current time as its start and the start of the adjusted
        // day as its end.
        if (features.evaluateFlag("stats")) {
            final TaskCompletionSource<List<RitualProgression>> ritualProgressResult = new TaskCompletionSource<>();
            final TaskCompletionSource<ArrayList<ImmutablePair<Ritual, Float>>> progressResult = new TaskCompletionSource<>();
            final TaskCompletionSource<Boolean> creedUnlockedResult = new TaskCompletionSource<>();
            final TaskCompletionSource<List<RitualStats>> statsResult = new TaskCompletionSource<>();
            DateTime time = clock.now();
            AppDateTime.create();
            final DateTime today = AppDateTime.adjustToDay(time).withTimeAtStartOfDay();

            return Task.callInBackground(new StatsLoadTask(this, time,
                    today,
                    ritualProgressResult, period,
                    progressResult, statsResult,
                    creedUnlockedResult))
                    .continueWith(new StatsContinuation(this, ritualProgressResult, today, progressResult,
                            statsResult, creedUnlockedResult, 1), Task.UI_THREAD_EXECUTOR, null);
        } else {
            // With the flag off, ReloadTask mode 1 passes a JournalActionHandler to the view
            // instead of loading stats.
            return Task.call(new ReloadTask(this, 1));
        }
    }

    @Override
    public Task<Void> refreshPeriod(final PurchaseType period) {
        // Runs a TaskCallable holding this presenter and the period in the background, then an
        // OnboardingTask continuation on the UI thread.
        return Task.callInBackground(new TaskCallable(27,
                this, period)).continueWith(new OnboardingTask(this, 2), Task.UI_THREAD_EXECUTOR, null);
    }


    /**
     * Returns each ritual's share of completed days in the period ending at endTime, as a
     * whole-number percentage stored in a float, and drops rituals below 5%. It also records
     * period as selectedPeriod, which later listener reloads use.
     */
    public ArrayList<ImmutablePair<Ritual, Float>> computeWeeklyProgress(PurchaseType period, DateTime endTime) {
        selectedPeriod = period;

        RitualSuccessStatsRepository successStats = database.getTrainingMapper();

        final ArrayList<ImmutablePair<Ritual, Float>> result = new ArrayList<>();

        List<Ritual> rituals = successStats.ritualRepository.getAllRituals(true);
        for (Ritual ritual : rituals) {
            // The window spans period.getValue() days including endTime, so a value of 7 starts 6
            // days earlier.
            DateTime startTime = endTime.minusDays(period.getValue() - 1);
            List<ImmutablePair<LocalDate, CompletionState>> progress = successStats.getCompletionStates(ritual.getId(), startTime, endTime);
            float percentage = 0;
            if (!progress.isEmpty()) {
                int size = progress.size();
                int count = 0;
                for (int i = 0; i < progress.size(); i++) {
                    if (progress.get(i).second == CompletionState.COMPLETE) {
                        count++;
                    }
                }
                // The percentage is truncated to a whole number: 3 complete of 7 states gives
                // 300/7 = 42.86, stored as 42.0. A ritual with no states keeps 0.
                percentage = (int) ((float) (count * 100.0f) / (float) size);
            }
            result.add(new ImmutablePair<>(ritual, percentage));
        }

        // Filter out rituals below 5% progress
        final Iterator<ImmutablePair<Ritual, Float>> iterator = result.iterator();
        // Removes low entries, which includes every ritual with no states or no completed day; 1
        // complete of 30 gives 3.0 and is dropped.
        while (iterator.hasNext()) {
            ImmutablePair<Ritual, Float> current = iterator.next();
            if (current.second < 5.0f) {
                iterator.remove();
            }
        }

        return result;
    }

    /**
     * Contract for the per-ritual progress entries passed to showStats; RitualProgression
     * implements it.
     */
    public static abstract class RitualProgressBase {
        public abstract Ritual getRitual();

        // may be null
        public abstract Reminder getTodayAlarm();

        public abstract float getProgress();
    }
}
