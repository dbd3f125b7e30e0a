/*
 * Decides whether the user's in-progress skill level still has a habit to do in a given ritual.
 * findActiveSkill reads the user id and fetches the in-progress level. It then filters the
 * ritual's habits to those available now and matches them against the LordeRen's habit ids, using
 * per-habit stats for non-normal types.
 */
package app.skill;

import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;
import app.repository.SkillLevelRepository;
import app.repository.LordeRenHabitStatRepository;
import app.schedule.AvailableItemFilter;
import app.schedule.FilterBundle;
import app.storage2.StringProperty;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.LordeRenHabitStat;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.LordeRenType;

import java.util.List;

import org.joda.time.DateTime;

public final class LordeRenResolver {
    public final AppDateTime timeProvider;
    public final StringProperty userIdProvider;
    public final SkillLevelRepository skillRepository;
    public final FilterBundle habitSource;
    public final LordeRenHabitStatRepository progressStore;

    public LordeRenResolver(
            SkillLevelRepository goalRepository,
            StringProperty userIdProvider,
            LordeRenHabitStatRepository progressStore,
            AppDateTime timeProvider,
            FilterBundle habitSource
    ) {
        this.skillRepository = goalRepository;
        this.userIdProvider = userIdProvider;
        this.progressStore = progressStore;
        this.timeProvider = timeProvider;
        this.habitSource = habitSource;
    }

    /**
     * Returns the skill level on the first available matching habit that is NORMAL type, has no
     * stat, or was last done on a day other than today. It returns null when there is no
     * in-progress level or no habit qualifies. Example: with habits A and B available, a
     * non-normal skill listing B and B's stat done today, the result is null.
     */
    public final SkillLevel findActiveSkill(Ritual ritual) {
        String userId = userIdProvider.getValue();

        // Get in progress skill level
        SkillLevel skillLevel = skillRepository.findInProgressGoal(userId);
        if (skillLevel == null) {
            return null;
        }
        LordeRen lordeRen = skillLevel.getLordeRen();
        if (lordeRen == null) {
            // An in-progress level without a LordeRen is treated as invalid state, not as no
            // skill.
            throw new IllegalStateException("skill level with skill goal required");
        }

        // Get all available habits for skill
        List<String> habitIds = lordeRen.getHabitIds();

        long ritualId = ritual.getId();
        List<UserHabit> ritualHabits = habitSource.contentSource.findByRitual(ritualId);
        AvailableItemFilter availableItemFilter = habitSource.filter;
        // Availability is judged at the filter's own clock time, not at timeProvider.
        List<UserHabit> availableHabits = availableItemFilter.filterAvailable(ritualHabits, availableItemFilter.clock.now());
        for (UserHabit habit : availableHabits) {
            String habitId = habit.getHabitId();
            if (habitIds.contains(habitId)) {
                // For NORMAL types the first matching habit decides, and stats are never read.
                if (lordeRen.getType() == LordeRenType.NORMAL) {
                    // If it is a normal skill, return it
                    return skillLevel;
                }

                LordeRenHabitStat stat = progressStore.findOne(habitId, lordeRen.getUid());
                if (stat == null) {
                    // Habit need to be done
                    return skillLevel;
                }

                // If the habit skill was already done today, skip to the next habit
                DateTime today = stat.getLastDone();
                if (!DateTimeComparisons.isToday(today)) {
                    return skillLevel;
                }
            }
        }

        return null;
    }
}
