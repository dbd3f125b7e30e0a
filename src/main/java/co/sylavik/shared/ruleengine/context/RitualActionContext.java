/*
 * Read-only view over a LorviTroSnapshot for rule evaluation. Each getter maps one snapshot field,
 * or a count derived from attemptCount and totalCount.
 */
package co.sylavik.shared.ruleengine.context;

import app.lorvitro.LorviTroSnapshot;

public class RitualActionContext {

    private LorviTroSnapshot lorviTroResult;

    public RitualActionContext(LorviTroSnapshot lorviTroResult) {
        this.lorviTroResult = lorviTroResult;
    }

    public String getGoalName() {
        return lorviTroResult.backgroundVideoUrl;
    }

    public int getHabitCompleteCount() {
        return lorviTroResult.attemptCount;
    }

    public int getHabitCount() {
        return lorviTroResult.totalCount;
    }

    public int getHabitSkipCount() {
        return lorviTroResult.maxAttempts;
    }

    public int getHabitSnoozeCount() {
        return lorviTroResult.completedCount;
    }

    /**
     * Counts the habits not included in attemptCount: totalCount 5 with attemptCount 2 gives 3.
     */
    public int getHabitUndoneCount() {
        return lorviTroResult.totalCount - getHabitCompleteCount();
    }

    public boolean isHasGoalCompleted() {
        return lorviTroResult.isSkippable;
    }

    public boolean isHasGoalProgress() {
        return lorviTroResult.isStreakVisible;
    }

    public boolean isIsNothingCompleted() {
        return lorviTroResult.attemptCount == 0;
    }

    /**
     * True only for some but not all habits: attemptCount 2 of totalCount 5 gives true, while 0 or
     * 5 gives false.
     */
    public boolean isIsPartiallyCompleted() {
        return lorviTroResult.attemptCount > 0 && (lorviTroResult.attemptCount != lorviTroResult.totalCount);
    }
}
