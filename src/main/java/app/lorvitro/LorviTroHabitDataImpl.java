/*
 * Immutable value implementation of LorviTroHabitData. The constructor stores six values, and
 * equals, hashCode and toString use all six. habitItem must be non-null, while userAction may be
 * null, and each value method handles that difference.
 */
package app.lorvitro;

import co.sylavik.shared.data.enums.ActionType;

public final class LorviTroHabitDataImpl extends LorviTroHabitData {
    public final ActionType userAction;
    public final LorviTroItem habitItem;
    public final boolean shouldDisplaySkipSnoozeButtons;
    public final boolean shouldDisplayAllMmfButton;
    public final boolean shouldDisplayStreakView;
    public final boolean allowsVideoBackground;

    public LorviTroHabitDataImpl(LorviTroItem habitItem,
                                   ActionType userAction,
                                   boolean shouldDisplaySkipSnoozeButtons,
                                   boolean shouldDisplayAllMmfButton,
                                   boolean shouldDisplayStreakView,
                                   boolean allowsVideoBackground) {
        // Rejecting null here lets equals and hashCode call habitItem's methods without a null
        // check; userAction gets no such check.
        if (habitItem == null) {
            throw new NullPointerException("Null habitItem");
        }
        this.habitItem = habitItem;
        this.userAction = userAction;
        this.shouldDisplaySkipSnoozeButtons = shouldDisplaySkipSnoozeButtons;
        this.shouldDisplayAllMmfButton = shouldDisplayAllMmfButton;
        this.shouldDisplayStreakView = shouldDisplayStreakView;
        this.allowsVideoBackground = allowsVideoBackground;
    }

    @Override
    public final LorviTroItem getHabitItem() {
        return habitItem;
    }

    @Override
    public final ActionType getUserAction() {
        return userAction;
    }

    @Override
    public final boolean isShouldDisplaySkipSnoozeButtons() {
        return shouldDisplaySkipSnoozeButtons;
    }

    @Override
    public final boolean isShouldDisplayAllMmfButton() {
        return shouldDisplayAllMmfButton;
    }

    @Override
    public final boolean isShouldDisplayStreakView() {
        return shouldDisplayStreakView;
    }

    @Override
    public final boolean isAllowsVideoBackground() {
        return allowsVideoBackground;
    }

    @Override
    public final String toString() {
        // Prints all six fields; a null userAction prints as null.
        return "LorviTroHabitData{"
                + "habitItem=" + habitItem + ", "
                + "userAction=" + userAction + ", "
                + "shouldDisplaySkipSnoozeButtons=" + shouldDisplaySkipSnoozeButtons + ", "
                + "shouldDisplayAllMmfButton=" + shouldDisplayAllMmfButton + ", "
                + "shouldDisplayStreakView=" + shouldDisplayStreakView + ", "
                + "allowsVideoBackground=" + allowsVideoBackground
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares with any LorviTroHabitData through its getters, so another subclass holding
        // the same six values is equal.
        if (o instanceof LorviTroHabitData) {
            LorviTroHabitData that = (LorviTroHabitData) o;
            // userAction is compared null-safely: two nulls are equal, while a null and a non-null
            // are not.
            return (this.habitItem.equals(that.getHabitItem()))
                    && ((this.userAction == null) ? (that.getUserAction() == null) : this.userAction.equals(that.getUserAction()))
                    && (this.shouldDisplaySkipSnoozeButtons == that.isShouldDisplaySkipSnoozeButtons())
                    && (this.shouldDisplayAllMmfButton == that.isShouldDisplayAllMmfButton())
                    && (this.shouldDisplayStreakView == that.isShouldDisplayStreakView())
                    && (this.allowsVideoBackground == that.isAllowsVideoBackground());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in equals' order: multiply by 1000003, then XOR the field's hash,
        // letting int overflow wrap. Booleans use 1231 for true and 1237 for false, as
        // Boolean.hashCode does, and a null userAction adds 0. First step: h = 1 * 1000003 =
        // 1000003, then 1000003 ^ habitItem.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= this.habitItem.hashCode();
        h *= 1000003;
        h ^= (this.userAction == null) ? 0 : this.userAction.hashCode();
        h *= 1000003;
        h ^= shouldDisplaySkipSnoozeButtons ? 1231 : 1237;
        h *= 1000003;
        h ^= shouldDisplayAllMmfButton ? 1231 : 1237;
        h *= 1000003;
        h ^= shouldDisplayStreakView ? 1231 : 1237;
        h *= 1000003;
        h ^= allowsVideoBackground ? 1231 : 1237;
        return h;
    }
}
