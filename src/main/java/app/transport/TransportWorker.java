package app.transport;

public final class TransportWorker {

    public final TransportConnector worker;

    public TransportWorker(TransportConnector worker) {
        this.worker = worker;
    }

    /**
     * Empty marker interface; FileRemovalPresenter passes an anonymous instance as its callback.
     */
    public interface TransportCallback {
    }
}
