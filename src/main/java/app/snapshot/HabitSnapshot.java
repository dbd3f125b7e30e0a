/*
 * Value object that holds one habit's state at a moment: dated scores, snapshot types, the habit,
 * skill, goal, ritual and reminder, counts, streak and goal progress. Callers fill the public
 * Builder field by field and pass it to the constructor, which copies every field across. Every
 * field is final except ritual, which can be replaced after construction.
 */
package app.snapshot;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.DayStatus;
import co.sylavik.shared.data.enums.SnapshotType;
import co.sylavik.shared.util.ImmutablePair;

import org.joda.time.LocalDate;

import java.util.List;

import org.joda.time.DateTime;

public final class HabitSnapshot {
    public final DateTime date;
    /**
     * Each pair links a calendar date to a float score. The list is shared with the builder, not
     * copied.
     */
    public final List<ImmutablePair<LocalDate, Float>> scores;
    public final List<SnapshotType> types;
    public final UserHabit habit;
    public final Skill skill;
    public final LordeRen goal;
    public Ritual ritual;
    public final Reminder reminder;
    public final int index;
    public final int count;
    public final boolean enabled;
    public final DateTime endDate;
    /** Whether the skill level has a goal; the goal fields below are set only then. */
    public final boolean hasGoal;
    public final int streak;
    /** The ritual's alarms due at the snapshot's time. */
    public final List alarms;
    /** The goal's habits' state for each day so far. */
    public final List<DayStatus> goalTypes;
    /** The goal's count of completed days. */
    public final int goalValue;
    public final DateTime lastCompletion;

    /**
     * Copies each builder field as it stands, so any field the builder left unset comes through as
     * null, 0 or false. Lists stay shared by reference with the builder.
     */
    public HabitSnapshot(Builder builder) {
        this.date = builder.date;
        this.scores = builder.scores;
        this.types = builder.types;
        this.habit = builder.habit;
        this.skill = builder.skill;
        this.goal = builder.goal;
        this.ritual = builder.ritual;
        this.reminder = builder.reminder;
        this.index = builder.index;
        this.count = builder.count;
        this.enabled = builder.enabled;
        this.endDate = builder.endDate;
        this.hasGoal = builder.hasGoal;
        this.streak = builder.streak;
        this.alarms = builder.alarms;
        this.goalTypes = builder.goalTypes;
        this.goalValue = builder.goalValue;
        this.lastCompletion = builder.lastCompletion;
    }


    /**
     * Mutable set of public fields with no build method or checks. The caller must keep fields
     * consistent, for example setting the goal fields only when hasGoal is true.
     */
    public static final class Builder {

        public DateTime date;
        public List<ImmutablePair<LocalDate, Float>> scores;
        public List<SnapshotType> types;
        public UserHabit habit;
        public Skill skill;
        public LordeRen goal;
        public Ritual ritual;
        public Reminder reminder;
        public int index;
        public int count;
        public boolean enabled;
        public DateTime endDate;
        public boolean hasGoal;
        public int streak;
        /**
         * A raw list, so the compiler does not check its element type.
         */
        public List alarms;
        public List<DayStatus> goalTypes;
        public int goalValue;
        public DateTime lastCompletion;

    }
}
