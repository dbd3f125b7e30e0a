/*
 * Holds one ritual's state for the home screen. The skill level and the animate and new flags go
 * to HomeItem, and this class adds the goal indicators, the cycle start, the completion flag and a
 * label. isActive depends only on the skill level's lock state. equals first requires the exact
 * class and the superclass's own check, then compares the goal indicators, the completion flag and
 * the cycle start.
 */
package home.items;

import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.CompletionStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public final class ActiveRitualItem extends HomeItem {

    public final List<CompletionStatus> goalIndicators;
    public final DateTime cycleStartDate;
    public final boolean goalCompleted;
    public final String label;

    public ActiveRitualItem(boolean animate, SkillLevel skillLevel, boolean isNew, ArrayList<CompletionStatus> goalIndicators, DateTime cycleStartDate, boolean goalCompleted, String label) {
        // HomeItem takes the skill level first and then animate and isNew, which is not this
        // constructor's parameter order.
        super(skillLevel, animate, isNew);
        // The caller's list is stored by reference, so later changes the caller makes to it show
        // up here.
        this.goalIndicators = goalIndicators;
        this.cycleStartDate = cycleStartDate;
        this.goalCompleted = goalCompleted;
        this.label = label;
    }

    @Override
    public final boolean isActive() {
        // Only the IN_PROGRESS lock state of the skill level counts as active.
        return skillLevel.getState() == LockState.IN_PROGRESS;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ActiveRitualItem.class != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ActiveRitualItem that = (ActiveRitualItem) o;
        return Objects.equals(goalIndicators, that.goalIndicators) && goalCompleted == that.goalCompleted && Objects.equals(cycleStartDate, that.cycleStartDate);
    }
}
