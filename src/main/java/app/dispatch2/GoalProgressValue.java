/*
 * Immutable value behind the presenter's goalProgress, answering the GoalProgress accessors from
 * its three fields: isActive gives hasGoalProgress, isEnabled gives goalCompleted and getName
 * gives goalName.
 */
package app.dispatch2;

public final class GoalProgressValue extends LorviTroPresenter.GoalProgress {
    public final boolean hasGoalProgress;
    public final boolean goalCompleted;
    public final String goalName;

    public GoalProgressValue(boolean hasGoalProgress, boolean goalCompleted, String goalName) {
        this.hasGoalProgress = hasGoalProgress;
        this.goalCompleted = goalCompleted;
        this.goalName = goalName;
    }

    @Override
    public final boolean isActive() {
        return hasGoalProgress;
    }

    @Override
    public final boolean isEnabled() {
        return goalCompleted;
    }
    
    @Override
    public final String getName() {
        return goalName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality goes through the accessors, so any GoalProgress with the same two flags and an
        // equal or both-null name compares equal, whatever its class.
        if (o instanceof LorviTroPresenter.GoalProgress) {
            LorviTroPresenter.GoalProgress that = (LorviTroPresenter.GoalProgress) o;
            return (this.hasGoalProgress == that.isActive())
                    && (this.goalCompleted == that.isEnabled())
                    && (this.goalName == null ? that.getName() == null : this.goalName.equals(that.getName()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and XORing, using 1231 for true and
        // 1237 for false as Boolean.hashCode does; a null name adds 0.
        int h = 1;
        h *= 1000003;
        h ^= hasGoalProgress ? 1231 : 1237;
        h *= 1000003;
        h ^= goalCompleted ? 1231 : 1237;
        h *= 1000003;
        h ^= (goalName == null) ? 0 : goalName.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return androidx.activity.MergedHelpers.appendAndBuild(new StringBuilder("GoalProgress{hasGoalProgress=").append(hasGoalProgress)
                .append(", isGoalCompleted=").append(goalCompleted).append(", goalName="), goalName, "}");
    }
}
