package ritual;

import app.datetime.DateTimes;
import tasks.Task;
import tasks.TaskCompletionSource;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.PurchaseType;
import co.sylavik.shared.util.ImmutablePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Background callable that computes everything the stats screen needs in one pass. It completes
 * four sources in a fixed order: today's ritual progress, per-period progress, month completion
 * stats and the creed flag. RitualStatsPresenter.loadStatsForPeriod creates the sources, and its
 * UI-thread continuation reads them afterwards. All data is read through the presenter's
 * repositories, scheduler and feature flags. An exception at any step leaves the later sources
 * unset.
 */
public final class StatsLoadTask implements Callable<Object> {
    public final RitualStatsPresenter presenter;
    public final DateTime startDate;
    public final boolean includeProgress;
    public final DateTime endDate;
    public final TaskCompletionSource ritualProgressResult;
    public final PurchaseType period;
    public final TaskCompletionSource progressResult;
    public final TaskCompletionSource statsResult;
    public final TaskCompletionSource creedUnlockedResult;

    public StatsLoadTask(RitualStatsPresenter presenter, DateTime startTime,
                         DateTime endTime, TaskCompletionSource ritualProgressResult,
                         PurchaseType weekPeriod,
                         TaskCompletionSource progressResult,
                         TaskCompletionSource statsResult,
                         TaskCompletionSource creedUnlockedResult) {
        this.presenter = presenter;
        this.startDate = startTime;
        // Always true, so the ritual progress list is always computed and its source always set.
        this.includeProgress = true;
        this.endDate = endTime;
        this.ritualProgressResult = ritualProgressResult;
        this.period = weekPeriod;
        this.progressResult = progressResult;
        this.statsResult = statsResult;
        this.creedUnlockedResult = creedUnlockedResult;
    }

    @Override
    public Object call() {

        final List<ImmutablePair<Ritual, DateTime>> rituals = new ArrayList<>();
        List<Ritual> allRituals = presenter.database.getEventRepository().getAllRituals(true);

        for (Ritual ritual : allRituals) {
            // Searches for the next occurrence from the start of the current day shifted by the
            // settings value in hours. Rituals with no next time, or whose next time falls on a
            // different shifted day than startDate, are skipped.
            final DateTime nextRitualTime = presenter.alarmScheduler.dateCalculator
                    .nextRitualTime(ritual, DateTimes.now()
                            .withTimeAtStartOfDay()
                            .plusHours(presenter.alarmScheduler.dateCalculator.settings.getValue()));
            if (nextRitualTime != null) {
                if (presenter.dateHelper.isSameShiftedDay(startDate, nextRitualTime)) {
                    rituals.add(new ImmutablePair<>(ritual, nextRitualTime));
                }
            }
        }
        // order rituals
        if (!rituals.isEmpty()) {
            // Orders today's rituals by the presenter's comparator, so the ritual progress entries
            // follow that order.
            Collections.sort(rituals, presenter.ritualComparator);
        }

        if (includeProgress) {
            // Fetch information about rituals
            final List<RitualProgression> ritualStats = new ArrayList<>();
            for (ImmutablePair<Ritual, DateTime> ritual : rituals) {
                // Progress is computed against endDate, the start of the adjusted day, while the
                // selection above used startDate, the raw current time.
                final List dates = presenter.database.getProgressRepository()
                        .filterByDate(ritual.first.getId(), endDate);
                final Reminder todayAlarm = presenter.database.getPreferences().findNextRepeatingAlarm(ritual.first, endDate);
                final float progress = presenter.database.getTrainingMapper().progressRate(ritual.first, dates, endDate);
                ritualStats.add(new RitualProgression(ritual.first, todayAlarm, progress));
            }
            ritualProgressResult.setResult(ritualStats);
        }

        // Set requested period
        // Compute week values
        final ArrayList<ImmutablePair<Ritual, Float>> values = presenter.computeWeeklyProgress(period, endDate);
        progressResult.setResult(values);

        List<RitualStats> ritualStats = new ArrayList<>();

        for (Ritual ritual : allRituals) {
            // Each call finishes synchronously. Rituals with no completion states this month
            // return a faulted task and are left out of the list.
            Task<RitualStats> task = presenter.statsUseCase.loadStatsForRitual(ritual);
            if (!task.isFaulted()) {
                final RitualStats stats = task.getResult();
                if (stats != null) {
                    ritualStats.add(stats);
                }
            }
        }
        statsResult.setResult(ritualStats);

        // Creed
        final boolean flag = presenter.features.evaluateFlag("creed_unlocked");
        // The source receives the negation of the flag, so it is true when creed_unlocked
        // evaluates false.
        final Boolean value = !flag;

        creedUnlockedResult.setResult(value);
        return null;
    }
}
