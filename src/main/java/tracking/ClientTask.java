package tracking;

/**
 * Logs one event with a tracking client; run on the client's worker thread.
 */
public final class ClientTask implements Runnable {
    public final TrackingClient owner;
    public final TrackingClient client;
    public final String eventName;

    public ClientTask(TrackingClient owner, TrackingClient client, String eventName) {
        this.owner = owner;
        this.client = client;
        this.eventName = eventName;
    }

    @Override
    public final void run() {
        client.logEvent(eventName);
    }
}
