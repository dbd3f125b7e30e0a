/*
 * Callable whose kind picks one of two presenter jobs: kind 0 advances to the next habit and
 * builds its display data, and any other kind reports to analytics how the ritual ended.
 */
package app.dispatch2;

import analytics.AnalyticsTracker;

import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;

import java.util.concurrent.Callable;

import app.language.LanguageSettingsScreen;

public final class ProgressTask implements Callable<Object> {
    public final int kind;

    public final LorviTroPresenter presenter;

    public ProgressTask(LorviTroPresenter presenter, int kind) {
        this.kind = kind;

        this.presenter = presenter;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case (0):
            {
                final LorviTroPresenter presenter = this.presenter;
                // currentIndex is pre-incremented, so from index 0 this plays habits[1]; the
                // incremented index must exist in habits.
                final UserHabit habit = presenter.habits.get(++presenter.currentIndex);
                presenter.ritualTracker.startHabit(habit, presenter.clock.now(),
                        presenter.lastSyncTime);
                return presenter.buildLorviTroData(habit, presenter.user,
                        presenter.lastSyncTime, -1L, presenter.subtitle);
            }
            default:
            {
                LorviTroPresenter presenter = this.presenter;
                
                final int completedHabits = presenter.countCompletedHabits();
                final int count = presenter.completedCount;
                final AnalyticsTracker tracker = presenter.lorviTroManager;
                final LanguageSettingsScreen screen = presenter.habitReminder;
                // With 3 of 3 habits completed the ritual is reported complete, and with 1 of 3 it
                // is reported partial; with none and a nonzero completedCount nothing is tracked
                // and the screen is not finished. When completedCount is 0, zero completions still
                // match this first branch.
                if (completedHabits == count) {
                    final String ritualId = presenter.getScreenName();
                    screen.finishScreen();
                    tracker.trackContentAction(ritualId, Boolean.FALSE,
                            presenter.user, ActionType.RITUAL_COMPLETE);
                } else if (completedHabits > 0) {
                    final String ritualId = presenter.getScreenName();
                    screen.finishScreen();
                    tracker.trackContentAction(ritualId, Boolean.FALSE,
                            presenter.user, ActionType.RITUAL_PARTIALLY_COMPLETE);
                }
                return null;
            }
        }
    }
}
