package app.dailycheck;

import co.sylavik.shared.data.LordeRenHabitStat;
import co.sylavik.shared.data.enums.LordeRenType;

import org.joda.time.DateTime;

import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;
import app.datetime.DateTimes;
import org.joda.time.Days;

/**
 * Provides algorithm to compute streak
 */
public final class StreakCalculator {

    /**
     * Updates the streak according to counting behaviour and delivery day
     * @param deliveryDay for which to update the streak
     * @param currentStreak is what was current collected streak
     * @param streakLastUpdate when was it last updated
     * @return the updates streak
     */
    public static int advanceStreak(DateTime deliveryDay, int currentStreak, DateTime streakLastUpdate, LordeRenType countingBehaviour) {
        final int updatedStreak;
        final int cycleFinish = 1;
        // For STREAK kinds, one shifted day since the last update raises 4 to 5. A gap of two days
        // or more restarts at 1. A gap of zero or less keeps 4. The first update always gives 1.
        switch (countingBehaviour) {
            case STREAK:
            case COMPLETION_RATE_STREAK:
                if (streakLastUpdate == null) {
                    // First update of the streak
                    updatedStreak = 1;
                } else {
                    int daysAnswered = DateTimeComparisons.compareShifted(streakLastUpdate, deliveryDay);
                    // daysAnswered can be
                    // - 1 ==> increase streak
                    // - > 1 ==> reset streak
                    if (daysAnswered > cycleFinish) {
                        updatedStreak = 1;
                    } else if (daysAnswered == cycleFinish) {
                        updatedStreak = currentStreak + 1;
                    } else {
                        updatedStreak = currentStreak;

                    }
                }
                break;
            // Counts every call, even several on the same day.
            case NORMAL:
                updatedStreak = currentStreak + 1;
                break;
            // Counts at most once per shifted day; a gap of several days does not reset the count.
            case UNIQUE_DAY:
            case COMPLETION_RATE:
                if (streakLastUpdate == null) {
                    updatedStreak = 1;
                } else if (AppDateTime.isSameShiftedDay(streakLastUpdate, deliveryDay)) {
                    updatedStreak = currentStreak;
                } else {
                    updatedStreak = currentStreak + 1;
                }
                break;

            // Other types leave the streak unchanged.
            default:
                updatedStreak = currentStreak;
        }
        return updatedStreak;
    }

    /**
     * A null stored streak counts as 0. For STREAK, the stored count is kept only if the last done
     * day is today or yesterday; it is 0 when a day was missed or the habit was never done. Other
     * types return the stored count as is.
     */
    public static Integer getCompletedCount(LordeRenHabitStat currentGoalHabitStat, LordeRenType currentGoalType) {
        int storedCount = currentGoalHabitStat.get(LordeRenHabitStat.streakColumn) != null
                ? currentGoalHabitStat.get(LordeRenHabitStat.streakColumn)
                : 0;

        int completedCount = 0;
        if (currentGoalType == LordeRenType.STREAK) {
            if (currentGoalHabitStat.getLastDone() != null) {
                DateTime lastDone = currentGoalHabitStat.getLastDone().withTimeAtStartOfDay();
                AppDateTime.ensureInitialized();
                DateTime today = AppDateTime.startOfDay(DateTimes.now());
                // keep the streak only if no day was missed
                if (Days.daysBetween(lastDone, today).getDays() <= 1) {
                    completedCount = storedCount;
                }
            }
        } else {
            completedCount = storedCount;
        }

        return completedCount;
    }
}
