/*
 * Runs one background task to load content and another for each query, then hands each finished
 * task back through a ResultCallback on the UI thread executor. load uses kind 0 and submitQuery
 * uses kind 1, which select different actions for the view.
 */
package app.presenter;

import app.presenter.feature.PresenterTask;
import app.repository.ChallengeRepository;
import app.ritual4.RitualCallTask;
import tasks.Task;

public final class ContentPresenter extends AbstractContentPresenter {

    public final ChallengeRepository store;

    public ContentPresenter(final ChallengeRepository store) {
        this.store = store;
    }

    @Override
    public final void submitQuery(final String query) {
        RitualCallTask task =
                new RitualCallTask(20, this, query);
        // The callback runs on Task.UI_THREAD_EXECUTOR, so the dispatch happens there. Kind 1 selects
        // the ViewUpdate branch of ResultCallback.
        Task.call(task).continueWith(new ResultCallback(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }


    @Override
    public final void load() {
        PresenterTask task =
                new PresenterTask(this, 2);
        // Kind 0 makes ResultCallback dispatch an ActionDispatcher with code 9 to the view.
        Task.call(task).continueWith(new ResultCallback(this, 0), Task.UI_THREAD_EXECUTOR, null);
    }
}
