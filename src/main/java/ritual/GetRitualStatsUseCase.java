/*
 * Builds the month-to-date completion history of one ritual synchronously and wraps it in an
 * already finished task. It asks the training mapper for per-day completion states from the first
 * to the last day of the current adjusted month. A non-empty list becomes a successful RitualStats
 * result. An empty list yields a faulted task whose message describes the ritual's stored daily
 * stats for that range; that message is also logged when such stats exist.
 */
package ritual;

import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.repository.RepositoryProvider;
import tasks.Task;
import org.joda.time.LocalDate;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Stat;
import co.sylavik.shared.data.enums.CompletionState;
import co.sylavik.shared.data.enums.ReminderRepeat;
import co.sylavik.shared.util.ImmutablePair;

import java.util.ArrayList;

import org.joda.time.DateTime;

public final class GetRitualStatsUseCase {

    public final RepositoryProvider database;
    public final AppDateTime calendarHelper;
    public final NowSource clock;

    public GetRitualStatsUseCase(final RepositoryProvider database, final AppDateTime calendarHelper, final NowSource clock) {
        this.database = database;
        this.calendarHelper = calendarHelper;
        this.clock = clock;
    }

    public Task<RitualStats> loadStatsForRitual(final Ritual ritual) {
        final DateTime now = clock.now();
        AppDateTime.create();
        // Takes the start of the adjusted day, then moves it to day 1 of that month. A moment
        // mid-month becomes midnight on the 1st, and dateEnd below becomes midnight on the month's
        // last day.
        final DateTime today = AppDateTime.adjustToDay(now).withTimeAtStartOfDay().dayOfMonth().withMinimumValue();
        final DateTime dateEnd = today.dayOfMonth().withMaximumValue();

        final ArrayList<ImmutablePair<LocalDate, CompletionState>> result = new ArrayList<>(database.getTrainingMapper().getCompletionStates(ritual.getId(), today, dateEnd));

        // No completion states means no RitualStats. The error text gathers the month's daily
        // stats for diagnosis and is logged only when at least one such stat exists, but the task
        // is faulted either way.
        if (result.size() == 0) {

            final ArrayList<Stat> stats = database.getTrainingMapper()
                    .getStats(today, dateEnd, ritual.getId(), ReminderRepeat.DAILY);
            final StringBuilder error = new StringBuilder("Error - failed to fetch stats for ritual with id: " + ritual.getRowId() +
                    ", from: " + today + " to: " + dateEnd + ", daily success stats count: " + stats.size());
            if (!stats.isEmpty()) {
                error.append(", stats: ");
                for (Stat stat : stats) {
                    // A stored type must name a ReminderRepeat constant, since valueOf throws on
                    // any other string; a null type prints as null.
                    String type = stat.get(Stat.statTypeProperty);
                    error.append("[Stat id: ").append(stat.get(Stat.objectIdProperty)).append(", date: ").append(stat.getDate())
                            .append(", key: ").append(stat.get(Stat.keyProperty)).append(", type: ").append(type == null ? null : ReminderRepeat.valueOf(type))
                            .append(", value: ").append(stat.getValue()).append(", value2:").append(stat.get(Stat.value2Property

                    )).append("]");
                    error.append(", ");
                }
                Ln.e("GetRitualStatsUseCase", error.toString());
            }
            return Task.forError(new Exception(error.toString()));
        } else {
            database.getTrainingMapper().getStreakRecord(ritual);
            database.getEventRepository()
                    .getCurrentRitualStreak(database.getPreferences(), ritual);

            return Task.forResult(new RitualStats(ritual, result));
        }

    }
}
