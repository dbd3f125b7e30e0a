/*
 * Serves TodayPresenter as two callbacks in one object. It acts as a consumer that pushes home-top
 * image state to the view, and as a result listener that chains a background task using the
 * presenter's ritual repository. The presenter given at construction is its only state.
 */
package app.home;

import co.sylavik.shared.data.Ritual;

import app.presenter2.SwitchCallback;

import mvp.BasePresenter;

import callbacks.Consumer2;
import callbacks.ResultListener;

import app.congrat.CongratsSceneTask;

import app.hometop.HomeTopImageState;

import tasks.Task;

import app.dailycheck.RitualCreator;

/**
 * accept forwards a HomeTopImageState to the view. resolve wraps a CongratsSceneTask for the
 * received Ritual in a Task.
 */
public final class TodayLoader
implements Consumer2,
ResultListener {
    public final TodayPresenter presenter;

    public TodayLoader(TodayPresenter todayPresenter) {
        this.presenter = todayPresenter;
    }

    @Override
    public final void accept(Object object) {
        HomeTopImageState state = (HomeTopImageState) object;
        BasePresenter presenter = this.presenter;
        presenter.runOnView(new SwitchCallback(state, 14));
    }

    @Override
    public final Object resolve(Object object) {
        Ritual ritual = (Ritual) object;
        // Read from the presenter on each call rather than kept here.
        RitualCreator ritualCreator = this.presenter.ritualRepository;
        // The task starts on a background thread at once, and the returned Task becomes the
        // listener's result, so callers can chain on it.
        return Task.callInBackground(new CongratsSceneTask(2, ritualCreator, ritual, "TodayPresenter"));
    }
}
