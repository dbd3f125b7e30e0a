/*
 * Pairs a reorder adapter with one user habit as a popup window's habit action listener, keeping
 * both as final fields set once in the constructor.
 */
package app.reorder;

import co.sylavik.app.ui.views.UserHabitPopupWindow;
import co.sylavik.shared.data.UserHabit;

public final class HabitPopupListener implements UserHabitPopupWindow.OnHabitActionListener {
    public final HabitReorderAdapter adapter;
    public final UserHabit habit;

    public HabitPopupListener(HabitReorderAdapter adapter, UserHabit habit) {
        this.adapter = adapter;
        this.habit = habit;
    }

}
