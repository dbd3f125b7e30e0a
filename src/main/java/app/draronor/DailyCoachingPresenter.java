/*
 * Loads daily coaching content for a CoachingView and loads it again whenever the observed
 * StringProperty changes. Attaching a view registers syncListener on that property, and detaching
 * removes it, so property-triggered reloads only happen between those two calls. reload starts on
 * the background executor, passes results between steps through ValueHolder objects and finishes
 * on the UI thread.
 */
package app.draronor;

import app.async.ContinuationDispatcher;
import app.async.UseCaseContinuation;
import app.solnezo.notifications.SolneZoManager;
import app.purchase.NullableCallable;
import app.repository.RepositoryProvider;
import app.storage2.StorableProperty;
import app.storage2.StringProperty;
import app.storage2.UserStorage;
import app.ui.dialogs.ActionTask;

import mvp.View2;

import onboarding3.TaskDispatcher;

import tasks.ValueHolder;
import tasks.Task;

public final class DailyCoachingPresenter extends CoachingPresenter {
    public final RepositoryProvider coachingRepository;
    public final UserStorage userRepository;
    public final SolneZoManager eventBus;
    public final StringProperty syncManager;
    public final StorableProperty.PropertyListener syncListener;

    public DailyCoachingPresenter(RepositoryProvider repositoryProvider, UserStorage userStorage, SolneZoManager challengeManager, StringProperty stringProperty) {
        // The listener ignores the new value and only calls reload.
        this.syncListener = new StorableProperty.PropertyListener() {
            @Override
            public final void onValueChanged(Object newValue) {
                String value = (String) newValue;
                DailyCoachingPresenter.this.reload();
            }
        };
        this.coachingRepository = repositoryProvider;
        this.userRepository = userStorage;
        this.eventBus = challengeManager;
        this.syncManager = stringProperty;
    }

    @Override
    public final void onViewAttached(CoachingView view2) {
        CoachingView coachingView = (CoachingView) view2;
        StorableProperty.PropertyListener listener = this.syncListener;
        // The same listener instance is stored in a field, so stopObserving in onViewDetached
        // removes exactly what was registered here.
        syncManager.observe(listener);
    }

    @Override
    public final void onViewDetached(CoachingView view2) {
        CoachingView coachingView = (CoachingView) view2;
        StorableProperty.PropertyListener listener = this.syncListener;
        syncManager.stopObserving(listener);
    }

    @Override
    public final void reload() {
        // Fresh holders are created on every call, so overlapping reloads do not share
        // intermediate results. Several steps receive the same holders, so the steps must keep
        // their order.
        ValueHolder task = new ValueHolder();
        ValueHolder task1 = new ValueHolder();
        ValueHolder task2 = new ValueHolder();

        Task.call(new NullableCallable(2), Task.BACKGROUND_EXECUTOR, null)
                .continueWithTask(new ContinuationDispatcher(29, this, task))
                .continueWithTask(new UseCaseContinuation(20, this, task1))
                .continueWithTask(new TaskDispatcher(12, this, task, task2))
                .continueWith(new ActionTask(this, task, task2, task1, 5), Task.UI_THREAD_EXECUTOR);
    }
}
