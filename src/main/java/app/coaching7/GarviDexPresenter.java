/*
 * Presenter that does its loading off the main thread. loadData schedules a DispatchCallable,
 * built with this presenter and id 6, on the background executor, and reload repeats that step. It
 * holds a repository, a session manager and a sync use case.
 */
package app.coaching7;

import app.analytics3.DispatchCallable;
import app.circles.data.CircleRepository;
import app.circles2.SyncJoinedCirclesUseCase;

import auth.UserAuthManager;

import tasks.Task;

public final class GarviDexPresenter extends BaseCoachingPresenter {
    public final CircleRepository repository;
    public final UserAuthManager sessionManager;
    public final SyncJoinedCirclesUseCase notifier;

    public GarviDexPresenter(CircleRepository repository, UserAuthManager sessionManager, SyncJoinedCirclesUseCase notifier) {
        this.repository = repository;
        this.sessionManager = sessionManager;
        this.notifier = notifier;
    }

    @Override
    public final void loadData() {
        // The returned Task is not kept, so callers here cannot wait on it or see its result.
        Task.call(new DispatchCallable(this, 6), Task.BACKGROUND_EXECUTOR, null);
    }

    @Override
    public final void reload() {
        loadData();
    }
}
