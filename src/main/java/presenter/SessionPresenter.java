/*
 * Presenter that reacts to remote configuration fetches only while its view is attached,
 * registering with the config store on attach and unregistering on detach. Each fetch notification
 * runs a PresenterTask and routes its outcome to a callback.
 */
package presenter;

import app.callback.CallbackDispatcher;
import app.config4.RemoteConfigStore;
import app.presenter.feature.PresenterTask;
import app.support2.SwitchingCallback;
import app.webtab.WebTabConfigEntry;

import tasks.Task;
import tasks.Continuation;

public final class SessionPresenter
        extends AbstractSessionPresenter
        implements RemoteConfigStore.ConfigListener {
    public final WebTabConfigEntry view;
    public final RemoteConfigStore router;

    public String title = "";
    public String subtitle = "";

    public SessionPresenter(RemoteConfigStore router, WebTabConfigEntry view) {
        this.view = view;
        this.router = router;
    }

    @Override
    public final void onConfigFetched(boolean changed) {
        // The changed flag is not consulted, so every notification starts the task; a faulted
        // task's error goes to SwitchingCallback, otherwise the result goes to CallbackDispatcher.
        Task.call(new PresenterTask(this,6))
                .continueWith((Continuation) completed -> { if (completed.isFaulted()) new SwitchingCallback(this, 10).accept(completed.getError()); else new CallbackDispatcher(this, 15).onResult(completed.getResult()); return null; });
    }

    @Override
    public final void onViewAttached(PresenterView view){
        router.registerListener(this);
    }

    @Override
    public final void onViewDetached(PresenterView view){
        router.removeListener(this);
    }

}
