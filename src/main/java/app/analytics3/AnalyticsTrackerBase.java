/*
 * Base class for trackers that send through a TrackingClient obtained from a Lazy. trackEvent
 * queues a task on the client's worker. setUserProperties converts a map to JSON, truncates it,
 * and sends every remaining key as a "$set" in a single identify. Both methods send nothing while
 * the client reports it is not ready. getClient resolves the Lazy on each call.
 */
package app.analytics3;

import analytics.AmplitudeTree;
import analytics.MutedEventsHolder;
import analytics.UserTraitsBuilder;

import co.sylavik.shared.util.PropertyMap;

import java.util.Iterator;
import java.util.Map;

import dagger.Lazy;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.ClientTask;
import tracking.TrackingClient;
import tracking.UserPropertyOperations;

public abstract class AnalyticsTrackerBase extends AmplitudeTree {

    public final Lazy<TrackingClient> clientProvider;

    public AnalyticsTrackerBase(UserTraitsBuilder traits, MutedEventsHolder eventsHolder, Lazy<TrackingClient> clientProvider) {
        super(traits, eventsHolder);
        this.clientProvider = clientProvider;
    }

    public final void trackEvent(String eventName) {
        TrackingClient client = getClient();
        // If the client is not ready, the event is dropped, not queued for later.
        if (client.isReady()) {
            client.runOnWorker(new ClientTask(client, client, eventName));
        }
    }

    public final void setUserProperties(Map<String, ?> props) {
        TrackingClient client = getClient();
        JSONObject jsonify = PropertyMap.toJson(props);
        // An empty map, or a client that is not ready, returns before any work is done.
        if (jsonify.length() == 0 || !client.isReady()) {
            return;
        }
        JSONObject prunedProperties = TrackingClient.truncate(jsonify);
        // Truncation can leave nothing; in that case no identify is sent.
        if (prunedProperties.length() != 0) {
            UserPropertyOperations identify = new UserPropertyOperations();
            Iterator<String> keys = prunedProperties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    identify.addOperation("$set", key, prunedProperties.get(key));
                } catch (JSONException e) {
                    e.toString();
                }
            }
            client.identify(identify);
        }
    }

    public final TrackingClient getClient() {
        return clientProvider.get();
    }
}
