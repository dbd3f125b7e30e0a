// Stand-in for the Amplitude Android SDK's DatabaseResetListener of AmplitudeClient (not served):
// after a reset the client's user id and device id are written back.
package analytics;

public final class StoreResetHandler {
    public final AnalyticsClient client;
    public final AnalyticsClient instance;

    public StoreResetHandler(AnalyticsClient client, AnalyticsClient instance) {
        this.client = client;
        this.instance = instance;
    }

    public void onDatabaseReset() {
        client.database.putString("device_id", client.deviceId);
        client.database.putString("user_id", instance.userId);
    }
}
