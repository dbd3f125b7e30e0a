package app.transport;

public final class TransportWorker {

    public final TransportConnector worker;

    public TransportWorker(TransportConnector worker) {
        this.worker = worker;
    }

    /**
     * FileRemovalPresenter passes an anonymous instance as its callback; it names the presenter
     * the load reports to.
     */
    public interface TransportCallback {
        mvp.BasePresenter getOwner();
    }
}
