/*
 * Wraps another RitualContext and handles each getter, the alarm setter and toString by making the
 * same call with the same arguments on it. It adds nothing of its own and holds no state but that
 * one reference. Because it is itself a RitualContext, it can be passed anywhere one is expected
 * while the wrapped instance does the work. A RitualContext method not overridden here runs on
 * this object rather than on the wrapped one, so a new method there needs a forwarding override
 * here as well.
 */
package co.sylavik.shared.ruleengine.context;

import co.sylavik.shared.data.enums.RitualType;

import org.joda.time.DateTime;

/**
 * The ritual context that RitualContext.create hands to the rules: every getter is answered by the
 * wrapped context, which reads the repositories on each call.
 */
public final class CampaignStorage extends RitualContext {
    /**
     * The target of every forwarded call, set once in the constructor and never replaced; if it is
     * null, each forwarded call throws a NullPointerException.
     */
    private final RitualContext context;

    public CampaignStorage(RitualContext context) {
        this.context = context;
    }

    @Override
    public int getCompletionCountInLastDays(int count) {
        // count is passed on unchanged and not range-checked here, so a zero or negative value is
        // left to the wrapped context.
        return context.getCompletionCountInLastDays(count);
    }

    @Override
    public String getCurrentGoalId() {
        return context.getCurrentGoalId();
    }

    @Override
    public String getCurrentGoalName() {
        return context.getCurrentGoalName();
    }

    @Override
    public int getCurrentGoalProgress() {
        return context.getCurrentGoalProgress();
    }

    @Override
    public int getCurrentGoalStepsLeft() {
        return context.getCurrentGoalStepsLeft();
    }

    @Override
    public int getCurrentGoalTotalSteps() {
        return context.getCurrentGoalTotalSteps();
    }

    @Override
    public String getCurrentGoalType() {
        return context.getCurrentGoalType();
    }

    @Override
    public String getFirstNonCompletedHabitId() {
        return context.getFirstNonCompletedHabitId();
    }

    @Override
    public String getFirstNonCompletedHabitName() {
        return context.getFirstNonCompletedHabitName();
    }

    @Override
    public int getHabitCount() {
        return context.getHabitCount();
    }

    @Override
    public int getHabitLeftCount() {
        return context.getHabitLeftCount();
    }

    @Override
    public Long getId() {
        // Returns the boxed Long as it comes, null included, with no unboxing on the way.
        return context.getId();
    }

    @Override
    public String getName() {
        return context.getName();
    }

    @Override
    public DateTime getNextAlarmOrDefault() {
        return context.getNextAlarmOrDefault();
    }

    @Override
    public int getNextStreakGoal() {
        return context.getNextStreakGoal();
    }

    @Override
    public String getRandomNonCompletedHabitId() {
        return context.getRandomNonCompletedHabitId();
    }

    @Override
    public String getRandomNonCompletedHabitName() {
        return context.getRandomNonCompletedHabitName();
    }

    @Override
    public int getStreak() {
        return context.getStreak();
    }

    @Override
    public int getStreakRecord() {
        return context.getStreakRecord();
    }

    @Override
    public int getStreakRecordLeft() {
        return context.getStreakRecordLeft();
    }

    @Override
    public RitualType getType() {
        return context.getType();
    }

    @Override
    public boolean isHasAlarm() {
        return context.isHasAlarm();
    }

    @Override
    public boolean isHasCurrentGoal() {
        return context.isHasCurrentGoal();
    }

    @Override
    public boolean isHasNewStreakRecordToday() {
        return context.isHasNewStreakRecordToday();
    }

    @Override
    public boolean isHasNewStreakToday() {
        return context.isHasNewStreakToday();
    }

    @Override
    public boolean isHasReachedStreakGoalToday() {
        return context.isHasReachedStreakGoalToday();
    }

    @Override
    public boolean isHasStreak() {
        return context.isHasStreak();
    }

    @Override
    public void setAlarm(String time, String days) {
        // The write is forwarded as well, so an alarm set through this wrapper lands in the
        // wrapped context.
        context.setAlarm(time, days);
    }

    @Override
    public String toString() {
        // Delegated so that printing this wrapper shows the wrapped context's text.
        return context.toString();
    }
}
