/*
 * Resolves a URL through a Task chain and reports the outcome to a PrefetchView. A null or empty
 * URL fails at once with IllegalArgumentException. Otherwise a connector call runs, and its result
 * feeds an ActionDispatcher task. The handle step sends a success path to onPrefetchUrl and an
 * error's message to onPrefetchError, both through runOnView.
 */
package app.transport;

import tasks.Continuation;
import tasks.Task;
import mvp.BasePresenter;
import app.ritual4.ActionDispatcher;
import app.ritual4.RitualCallTask;
import text.StringUtils;

public final class FileRemovalPresenter extends BasePresenter<PrefetchView> {

    public final TransportWorker worker;

    public FileRemovalPresenter(TransportWorker worker) {
        this.worker = worker;
    }

    public void openDeepLink(String url) {
        TransportWorker.TransportCallback callback = new TransportWorker.TransportCallback() {
            @Override
            public BasePresenter getOwner() {
                return FileRemovalPresenter.this;
            }
        };
        TransportWorker transportWorker = worker;
        // The connector is read from the worker once, before the chain starts, and the first step
        // captures it.
        TransportConnector connector = transportWorker.worker;

        (StringUtils.isEmpty(url)
                ? Task.forError(new IllegalArgumentException("File path is null or empty"))
                : Task.call(new RitualCallTask(24, connector, url)))
                .onSuccessTask((Continuation) completed -> (Task) new ActionDispatcher(18, transportWorker, url).produceResult(completed.getResult()))
                .handle(path -> runOnView(view -> ((PrefetchView) view).onPrefetchUrl((String) path)),
                        error -> runOnView(view -> ((PrefetchView) view).onPrefetchError(((Exception) error).getMessage())));
    }
}
