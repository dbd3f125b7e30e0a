/*
 * Holds the PlayHabitAdapter as a CountDownTimerView listener; no callbacks are overridden, so
 * every listener method keeps the default the interface gives it.
 */
package synoro;

import co.sylavik.app.ui.screen.lorvitro.PlayHabitAdapter;
import co.sylavik.app.ui.views.CountDownTimerView;

public final class PlayHabitCountDownListener implements CountDownTimerView.Listener {
    public final PlayHabitAdapter adapter;

    public PlayHabitCountDownListener(PlayHabitAdapter playHabitAdapter) {
        this.adapter = playHabitAdapter;
    }
}
