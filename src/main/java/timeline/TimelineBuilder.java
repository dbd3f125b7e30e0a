/*
 * Builds a timeline covering range.getValue() days counting back from today, mapping each day to
 * its (ritual, rate) pairs sorted by reminder time. Today's rates are computed live from the
 * repositories, while earlier days read stored daily progress-rate stats. Ritual objects are
 * cached by id across days, so each ritual from past days is looked up once. The insertion-ordered
 * map lists days newest first and leaves out days with no entries.
 */
package timeline;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Stat;
import co.sylavik.shared.data.enums.PurchaseType;
import co.sylavik.shared.data.enums.ReminderRepeat;
import co.sylavik.shared.util.ImmutablePair;

import com.google.common.collect.Lists;
import com.google.common.collect.Iterables;

import com.yahoo.squidb.data.SquidCursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;
import app.datetime.DateTimes;
import app.repository.DayFilterPredicate;
import app.repository.RitualRepository;
import app.repository.RitualSuccessStatsRepository;
import app.repository.UserHabitRepository;

import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;

public final class TimelineBuilder implements Callable {

    public final DefaultTimelineSource source;

    public final PurchaseType range;

    public TimelineBuilder(DefaultTimelineSource source, PurchaseType timelineEnum) {
        this.source = source;
        this.range = timelineEnum;
    }

    @Override
    public final Object call() throws Exception {

        HashMap<Long, Ritual> rituals = new HashMap<>();
        LinkedHashMap<DateTime, List<ImmutablePair<Ritual, Float>>> timeline = new LinkedHashMap<>();

        // today is stored on the source before the loop so each iteration measures back from the
        // same day.
        DateTime today = AppDateTime.create().adjustToDay((DateTimes.now())).withTimeAtStartOfDay();
        source.today = today;
        // For example, a range value of 3 covers today, yesterday and the day before, in that
        // order.
        for (int i = 0; i < range.getValue(); i++) {
            List<ImmutablePair<Ritual, Float>> ritualProgress = new ArrayList<>();
            DateTime date = source.today.minusDays(i);
            // Only i = 0 is the same day, so every later iteration takes the stats branch.
            if (DateTimeComparisons.isSameDay(source.today, date)) {
                List<Ritual> allRituals = source.progressRepository.getAllRituals(true);
                // Keeps only the rituals that DayFilterPredicate accepts for this date.
                Iterable<Ritual> ritualIterable = Lists.newArrayList(Iterables.filter(allRituals, new DayFilterPredicate(source.ritualRepository, date, 0)::apply));
                for (Ritual rt : ritualIterable) {
                    long ritualId = rt.getId();
                    UserHabitRepository habitRepository = source.scheduleRepository;
                    float rate = source.database.progressRate(rt, habitRepository.filterByDate(ritualId, date), date);
                    ritualProgress.add(new ImmutablePair<>(rt, rate));

                    // Cached so past days can reuse this object instead of calling findById.
                    if (!rituals.containsKey(rt.getId())) {
                        rituals.put(rt.getId(), rt);
                    }
                }
            } else {
                // Past days: read the stored daily progress rates of that day
                RitualSuccessStatsRepository statsRepository = source.database;
                ArrayList<ImmutablePair> statValues = new ArrayList<>();
                ArrayList<Stat> stats = new ArrayList<>();
                Query query = Query.select(Stat.columns);
                // The date is embedded as formatted text and compared by SQL DATE() with the
                // stored column.
                String dateCondition = "DATE(date) = date('" + statsRepository.dateFormatter.print(date) + "')";
                query.where(Criterion.and(Criterion.fromRawSelection(dateCondition),
                        Stat.statTypeProperty.eq(ReminderRepeat.DAILY.toString()),
                        Stat.keyProperty.eq("RITUAL_PROGRESS_RATE")));
                SquidCursor cursor = statsRepository.db.query(Stat.class, query);
                try {
                    while (cursor.moveToNext()) {
                        Stat stat = new Stat();
                        stat.readPropertiesFromCursor(cursor);
                        stats.add(stat);
                    }
                } finally {
                    // The cursor is closed even if reading a row throws.
                    cursor.close();
                }
                for (Stat stat : stats) {
                    statValues.add(new ImmutablePair((Long) stat.get(Stat.objectIdProperty), stat.getValue()));
                }
                ArrayList<ImmutablePair> ritualRates = new ArrayList<>(statValues.size());
                for (int j = 0; j < statValues.size(); j++) {
                    // Each stored value is cast to Long and widened to float, so 75 becomes 75.0f;
                    // a value of another type throws ClassCastException.
                    ritualRates.add(new ImmutablePair((Long) statValues.get(j).first,
                            Float.valueOf(((Long) statValues.get(j).second).longValue())));
                }
                for (ImmutablePair pair : ritualRates) {
                    Ritual ritual;
                    if (rituals.containsKey(pair.first)) {
                        ritual = rituals.get(pair.first);
                        ritualProgress.add(new ImmutablePair<>(ritual, (Float) pair.second));
                        continue;
                    }
                    RitualRepository progressRepository = source.progressRepository;
                    // Rituals not yet seen are loaded once and cached for older days.
                    ritual = progressRepository.findById((Long) pair.first);
                    ritualProgress.add(new ImmutablePair<>(ritual, (Float) pair.second));
                    rituals.put(ritual.getId(), ritual);
                }
            }
            // Days with no rituals or stats are left out of the timeline.
            if(!ritualProgress.isEmpty()) {
                // Each day is sorted by reminder time on that day, using the repositories reached
                // through this builder's source.
                Collections.sort(ritualProgress, new TimeSlotComparator(this, date));
                timeline.put(date, ritualProgress);
            }
        }
        return timeline;
    }

}
