// Stand-in for the Amplitude Android SDK's event receiver of AmplitudeClient (not served): events
// from the connector's bridge are logged by the client; here the client sends nothing.
package callbacks;

import analytics.AnalyticsClient;

public final class TaggedCallback {
    public final AnalyticsClient client;
    public final int kind;

    public TaggedCallback(AnalyticsClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }
}
