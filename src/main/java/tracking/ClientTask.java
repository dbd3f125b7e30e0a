package tracking;

/**
 * Switches a tracking client to another user; run on the client's worker thread, so events queued
 * before it are still reported for the previous user.
 */
public final class ClientTask implements Runnable {
    public final TrackingClient owner;
    public final TrackingClient client;
    public final String userId;

    public ClientTask(TrackingClient owner, TrackingClient client, String userId) {
        this.owner = owner;
        this.client = client;
        this.userId = userId;
    }

    @Override
    public final void run() {
        client.userId = userId;
    }
}
