/*
 * Abstract read-only shape of a habit item plus the user's action and four display flags;
 * LorviTroHabitDataImpl supplies the values.
 */
package app.lorvitro;

import co.sylavik.shared.data.enums.ActionType;

public abstract class LorviTroHabitData {
    public abstract LorviTroItem getHabitItem();

    public abstract ActionType getUserAction();

    public abstract boolean isShouldDisplaySkipSnoozeButtons();

    public abstract boolean isShouldDisplayAllMmfButton();

    public abstract boolean isShouldDisplayStreakView();

    public abstract boolean isAllowsVideoBackground();
}
