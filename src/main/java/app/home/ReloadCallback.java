/*
 * Ritual-change listener that responds to each reported change by calling the presenter's refresh;
 * it holds no state beyond that presenter.
 */
package app.home;

import app.today5.RitualStateTracker;

public final class ReloadCallback implements RitualStateTracker.RitualChangeListener {
    public final TodayPresenter presenter;

    public ReloadCallback(TodayPresenter todayPresenter) {
        this.presenter = todayPresenter;
    }

    @Override
    public final void onRitualChanged() {
        TodayPresenter todayPresenter = this.presenter;
        todayPresenter.refresh();
    }
}
