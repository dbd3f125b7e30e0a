/*
 * Describes one habit entry, built once from a Builder whose fields are taken over by reference,
 * so its lists stay shared with whoever filled the builder. Only elapsedMillis and attempts can
 * change after construction.
 */
package app.lorvitro;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.util.ImmutablePair;

import text.StringUtils;

import home.items.DailyCoachingItem;

import java.util.List;
import java.util.Optional;

import onboarding.trainingdata.TrainingDataItem;

import org.joda.time.DateTime;

import org.joda.time.LocalDate;

public final class LorviTroItem {
    public final UserHabit habit;

    public final int position;

    public final int total;

    public final DateTime scheduledTime;

    public long elapsedMillis;

    public int attempts;

    public final String title;

    public final List<TrainingDataItem> actions;

    public final List<ImmutablePair<LocalDate, Float>> weightedItems;

    public final String ritualId;

    public final Optional<DailyCoachingItem> optionalExtras;

    public final LorviTroInput ritualInput;

    public LorviTroItem(Builder builder) {
        habit = builder.habit;
        position = builder.position;
        total = builder.total;
        scheduledTime = builder.scheduledTime;
        elapsedMillis = builder.elapsedMillis;
        attempts = builder.attempts;
        title = builder.title;
        actions = builder.actions;
        weightedItems = builder.weightedItems;
        ritualId = builder.ritualId;
        optionalExtras = builder.optionalExtras;
        ritualInput = builder.ritualInput;
    }

    /**
     * Delegates to the user habit and throws NullPointerException if habit was never set on the
     * builder.
     */
    public final Habit getHabitDefinition() {
        return habit.getHabit();
    }

    /**
     * Playable when a ritual input exists, or otherwise when the habit's note question is not
     * blank. Without an input, habit and the Habit it returns must be non-null, or this throws.
     */
    public final boolean isPlayable() {
        return (ritualInput != null)
                || !StringUtils.isBlank(habit.getHabit().getNoteQuestion());
    }

    public static final class Builder {
        public UserHabit habit;
        public int position;
        public int total;
        public DateTime scheduledTime;
        public long elapsedMillis;
        public int attempts;
        public String title;
        public List<TrainingDataItem> actions;
        public List<ImmutablePair<LocalDate, Float>> weightedItems;
        public String ritualId;
        public Optional<DailyCoachingItem> optionalExtras;
        public LorviTroInput ritualInput;
    }
}
