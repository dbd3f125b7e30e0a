/*
 * Runs as an Action that obtains a notification count task and passes its result to a Dispatcher
 * bound to this presenter. The state starts as the default callback.
 */
package app.notifications;

import app.loader.Dispatcher;
import app.notification.feed.CyvoNiaRepository;
import app.remoteconfig.TaskContinuation;
import app.repository.Action;
import app.repository.Callback;
import tasks.Task;

public final class CyvoNiaPresenter implements Action {
    public Callback<Integer> state = Callback.Defaults.DEFAULT;
    public final CyvoNiaRepository repository;

    public CyvoNiaPresenter(CyvoNiaRepository cyvoNiaRepository) {
        this.repository = cyvoNiaRepository;
    }

    @Override
    public void run() {
        // While the repository is refreshing, this yields 0 at once instead of starting another
        // fetch.
        Task<Integer> countTask = this.repository.refreshing
                ? Task.forResult(0)
                : this.repository.cache.fetchNotifications(true).onSuccess(new TaskContinuation(6));
        countTask.doOnSuccess(new Dispatcher(this, 25));
    }
}
