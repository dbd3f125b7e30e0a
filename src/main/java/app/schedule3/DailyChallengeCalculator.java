/*
 * Builds a DailyChallengeStatus for a date from the user's rituals, with one SlotStatus each for
 * the morning, afternoon and evening ritual. For each ritual it loads habits and counts done ones
 * through the stats repository. It then sets the slot's flag from whether the schedule repository
 * reports an active alarm for that ritual. The result is null unless all three slot types were
 * found.
 */
package app.schedule3;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SlotProgress;

import com.google.common.collect.Lists;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;
import app.repository.NotBeforePredicate;
import app.repository.RitualSuccessStatsRepository;
import app.repository.RepositoryProvider;
import app.repository.ScheduleRepository;
import app.repository.UserHabitRepository;

public final class DailyChallengeCalculator {
    public final RepositoryProvider dataStore;
    public final AppDateTime dayPolicy;

    public DailyChallengeCalculator(RepositoryProvider dataStore,
                                    AppDateTime dayPolicy) {

        this.dataStore = dataStore;
        this.dayPolicy = dayPolicy;
    }

    /**
     * @return the status of the day's rituals, or null when there is no morning, afternoon or evening ritual
     */
    public DailyChallengeStatus computeStatus(DateTime date) {

        SlotStatus morning = null;
        SlotStatus afternoon = null;
        SlotStatus evening = null;

        List<Ritual> rituals = dataStore.getEventRepository().getAllRituals(false);
        for (Ritual ritual : rituals) {
            // For any date other than today, the habit lookup below uses findHabitsByRitual
            // instead of findByRitual.
            final boolean previousDaysOnly = !DateTimeComparisons.isToday(date);

            RitualSuccessStatsRepository statsRepository = dataStore.getTrainingMapper();
            List<SlotProgress> progress = new ArrayList<>();
            // Trace: day starts one day before date and lastDay is also date minus one, so the
            // loop runs once, with day equal to date.
            DateTime firstDay = date.minusDays(0);
            DateTime lastDay = date.minusDays(1);
            DateTime day = firstDay.minusDays(1);
            UserHabitRepository habitRepository = statsRepository.userHabitRepository;
            List habits;
            if (previousDaysOnly) {
                habits = habitRepository.findHabitsByRitual(ritual.getId());
            } else {
                habits = habitRepository.findByRitual(ritual.getId());
            }
            // slot progress per day, counted on the habits not created after that day
            while (!day.isAfter(lastDay)) {
                day = day.plusDays(1);
                List habitsOfDay = Lists.newArrayList(Collections2.filter(habits, new NotBeforePredicate(day)::apply));
                // done comes from countDone over the filtered habits for that day, and total is
                // their count, giving one SlotProgress per loop pass.
                int done = statsRepository.countDone(ritual, habitsOfDay, day);
                day.toLocalDate();
                int total = habitsOfDay.size();
                progress.add(new SlotProgress(done, total));
            }
            if (!progress.isEmpty()) {
                int firstDone = progress.get(0).done;
                int firstTotal = progress.get(0).total;
            }

            final boolean active = dataStore.getPreferences().hasActiveAlarm(ritual);
            final Long lastResultedReviewDate = dataStore.getTrainingMapper().findLastSuccess(ritual.getId(), date);
            if (previousDaysOnly && lastResultedReviewDate != null) {
                lastResultedReviewDate.longValue();
            }
            final SlotStatus slotStatus = new SlotStatus(active);
            // When several rituals share a type, the last one in the list sets that slot; any
            // other type is ignored.
            switch (ritual.getType()) {
                case MORNING:
                    morning = slotStatus;
                    break;
                case AFTERNOON:
                    afternoon = slotStatus;
                    break;
                case EVENING:
                    evening = slotStatus;
                    break;
                default:
                    break;
            }
        }
        // Example: rituals for morning and evening only leave afternoon null, so the method
        // returns null.
        if (morning == null || afternoon == null || evening == null) {
            return null;
        }
        // checks the rituals' repetition for the date until one does not repeat; the result is not used
        ScheduleRepository scheduleRepository = dataStore.getPreferences();
        Iterator<Ritual> iterator = rituals.iterator();
        while (iterator.hasNext() && scheduleRepository.isRepeatingOn(iterator.next(), date)) {
        }
        return new DailyChallengeStatus(morning, afternoon, evening);
    }
}
