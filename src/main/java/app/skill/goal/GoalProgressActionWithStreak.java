/*
 * Value that pairs a goal progress action with the streak or level count it was matched at; the
 * presenter's skill and challenge lookups return it. equals accepts any GoalProgressResult and
 * compares streak and action through its getters, and hashCode mixes the same two fields in that
 * order.
 */
package app.skill.goal;

import co.sylavik.shared.data.skillgoalprogress.GoalProgressAction;

public final class GoalProgressActionWithStreak extends LordeRenProgressPresenter.GoalProgressResult {
    public final int streak;
    public final GoalProgressAction goalProgressAction;

    public GoalProgressActionWithStreak(int streak, GoalProgressAction goalProgressAction) {
        this.streak = streak;
        // streak is assigned before this check, but a null action still aborts construction with
        // NullPointerException, so getAction2 never returns null.
        if (goalProgressAction == null) {
            throw new NullPointerException("Null goalProgressAction");
        }
        this.goalProgressAction = goalProgressAction;
    }

    @Override
    public final GoalProgressAction getAction2() {
        return goalProgressAction;
    }

    @Override
    public final int getStreak() {
        return streak;
    }

    @Override
    public final String toString() {
        return "GoalProgressActionWithStreak{"
                + "streak=" + streak + ", "
                + "goalProgressAction=" + goalProgressAction
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LordeRenProgressPresenter.GoalProgressResult) {
            LordeRenProgressPresenter.GoalProgressResult that
                    = (LordeRenProgressPresenter.GoalProgressResult) o;
            return (this.streak == that.getStreak())
                    && (this.goalProgressAction.equals(that.getAction2()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        // The multiply before each XOR keeps streak and action from cancelling out symmetrically.
        h *= 1000003;
        // The int streak serves as its own hash and is XORed in unchanged.
        h ^= this.streak;
        h *= 1000003;
        h ^= this.goalProgressAction.hashCode();
        return h;
    }
}
