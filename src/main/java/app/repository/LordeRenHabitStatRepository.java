/*
 * Reads the per-habit stat rows of a LordeRen and derives its streak figures from them. loadStats
 * is the only data source: countCompletedDays and getLastCompletionDate each call it again, so one
 * getStreakStartDate call runs the stats query several times. The completed-day count, the minimum
 * over all stats capped at the LordeRen's value, feeds both the streak start date and the
 * completion status list.
 */
package app.repository;

import app.dailycheck.StreakCalculator;
import app.database.AppDatabase;
import app.datetime.AppDateTime;
import app.datetime.DateTimes;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.LordeRenHabitStat;
import co.sylavik.shared.data.enums.CompletionStatus;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LordeRenHabitStatRepository {
  public final AppDatabase database;
  public final LordeRenRepository lordeRenRepository;

  public LordeRenHabitStatRepository(AppDatabase database, LordeRenRepository lordeRenRepository) {
    this.database = database;
    this.lordeRenRepository = lordeRenRepository;
  }

  /**
   * Loads every stat row for the skill goal id. Each stat with a goal id carries that LordeRen as
   * the transitory "lorderen". The cursor is closed in finally, even if reading a row throws.
   */
  public final ArrayList<LordeRenHabitStat> loadStats(String lordeRenId) {
    Query query = Query.select(LordeRenHabitStat.properties);
    query.where(LordeRenHabitStat.lordeRenId.eq(lordeRenId));
    SquidCursor<LordeRenHabitStat> dataCursor = database.query(LordeRenHabitStat.class, query);
    ArrayList<LordeRenHabitStat> list = new ArrayList<>();
    try {
      while (dataCursor.moveToNext()) {
        LordeRenHabitStat stat = new LordeRenHabitStat();
        stat.readPropertiesFromCursor(dataCursor);
        if (stat.get(LordeRenHabitStat.lordeRenId) != null) {
          stat.putTransitory("lorderen", lordeRenRepository.findByUid(stat.get(LordeRenHabitStat.lordeRenId)));
        }
        list.add(stat);
      }
    } finally {
      dataCursor.close();
    }
    return list;
  }

  public final DateTime getStreakStartDate(LordeRen lordeRen) {
    DateTime date = getLastCompletionDate(lordeRen);
    // Example: last completion on day D with 3 completed days gives D minus 2, so the streak
    // covers D-2, D-1 and D. Otherwise the start falls back to AppDateTime.adjustToDay of the
    // current time.
    if (countCompletedDays(lordeRen) > 0 && date != null) {
      return date.minusDays(countCompletedDays(lordeRen) - 1);
    }

    AppDateTime.create();
    return AppDateTime.adjustToDay(DateTimes.now());
  }

  public final ArrayList<CompletionStatus> getCompletionStatuses(LordeRen lordeRen) {
    // Statuses fill from the front, one per unit of value: value 5 with 3 completed days gives
    // COMPLETE three times, then NONE twice.
    ArrayList<CompletionStatus> statuses = new ArrayList<>(lordeRen.getValue());
    int completedCount = countCompletedDays(lordeRen);
    for (int i = 1; i <= lordeRen.getValue(); i++) {
      boolean complete = i <= completedCount;
      statuses.add(complete ? CompletionStatus.COMPLETE : CompletionStatus.NONE);
    }

    return statuses;
  }

  public final DateTime getLastCompletionDate(LordeRen lordeRen) {
    ArrayList<LordeRenHabitStat> stats = loadStats(lordeRen.getUid());
    // Null means no stat rows, or no row with a lastDone date; otherwise the latest lastDone
    // across all stats is returned.
    if (stats.size() == 0) {
      return null;
    }

    List<DateTime> streakDates = new ArrayList<>();
    for (LordeRenHabitStat stat : stats) {
      if (stat.getLastDone() != null) {
        streakDates.add(stat.getLastDone());
      }
    }
    if (streakDates.size() == 0) {
      return null;
    }

    return Collections.max(streakDates);
  }

  public final int countCompletedDays(LordeRen lordeRen) {
    ArrayList<LordeRenHabitStat> stats = loadStats(lordeRen.getUid());
    int size = stats.size();
    Ln.v("LordeRenHabitStatRepository", "Found %d LordeRenHabitStats for LordeRen %s", size, lordeRen.getUid());
    // Zero is returned when there are fewer stat rows than habit ids, so every habit needs a stat
    // before any day counts.
    if ((size == 0) || (size < lordeRen.getHabitIds().size())) {
      return 0;
    }

    // Starting from the value caps the result: value 7 with stat counts 4 and 6 gives 4.
    int completedDay = lordeRen.getValue().intValue();
    Integer count;
    for (LordeRenHabitStat stat : stats) {
      count = StreakCalculator.getCompletedCount(stat, lordeRen.getType());
      completedDay = Math.min(completedDay, count);
    }

    return completedDay;
  }

  public final LordeRenHabitStat findOne(String habitId, String lordeRenId) {
    // Matches on the LordeRen id and the habit id together.
    Criterion criterion = LordeRenHabitStat.lordeRenId.eq(lordeRenId);
    criterion = criterion.and(LordeRenHabitStat.habitIdColumn.eq(habitId));
    return database.fetchByCriterion(LordeRenHabitStat.class, criterion, new Property[0]);
  }
}
