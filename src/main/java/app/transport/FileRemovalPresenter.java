package app.transport;

import tasks.Continuation;
import tasks.Task;
import app.home.HomeActions;
import app.home.ScreenActionHandler;
import interstitial.BaseInterstitialPresenter;
import app.ritual4.ActionDispatcher;
import app.ritual4.RitualCallTask;
import text.StringUtils;

public final class FileRemovalPresenter extends BaseInterstitialPresenter {

    public final TransportWorker worker;

    public FileRemovalPresenter(TransportWorker worker) {
        this.worker = worker;
    }

    @Override
    public void openDeepLink(String url) {
        // Stateless callback handed to both the success and the error handler along with the url.
        TransportWorker.TransportCallback callback = new TransportWorker.TransportCallback() {
        };
        TransportWorker transportWorker = worker;
        // For a null or empty url the chain starts from an IllegalArgumentException without
        // calling the connector, so the error handler still runs.
        TransportConnector connector = transportWorker.worker;

        (StringUtils.isEmpty(url)
                ? Task.forError(new IllegalArgumentException("File path is null or empty"))
                : Task.call(new RitualCallTask(24, connector, url)))
                .onSuccessTask((Continuation) completed -> (Task) new ActionDispatcher(18, transportWorker, url).produceResult(completed.getResult()))
                .handle(new HomeActions(17,
                        callback, url),
                        new ScreenActionHandler(21,
                        url, callback));
    }
}
