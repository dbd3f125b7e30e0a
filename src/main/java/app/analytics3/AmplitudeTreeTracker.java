/*
 * Sends user data through a TrackingClient that is built lazily, on first use, by IndexedProvider
 * case 0 from the application. The tracker declares chunked traits and PII restriction and refuses
 * dev events. It expresses group membership and trait clearing as identify operations on that
 * client.
 */
package app.analytics3;

import android.app.Application;

import analytics.MutedEventsHolder;
import analytics.UserTraitsBuilder;

import lazy.LazyFactory;

import org.json.JSONArray;
import org.json.JSONException;

import tracking.TrackingClient;
import tracking.UserPropertyOperations;

public final class AmplitudeTreeTracker extends AnalyticsTrackerBase {

    public AmplitudeTreeTracker(Application application, UserTraitsBuilder traits, MutedEventsHolder eventsHolder) {
        // Passing a lazy means the client is attached to the application only when getClient is
        // first called, not when the tracker is constructed.
        super(traits, eventsHolder, LazyFactory.of(new IndexedProvider((Object) application, 0)));
    }

    @Override
    public final boolean isChunkedTraits() {
        return true;
    }

    @Override
    public final boolean canHandleDevEvents() {
        return false;
    }

    @Override
    public final boolean isPiiRestricted() {
        return true;
    }

    @Override
    public final String toString() {
        return "AmplitudeTree";
    }

    @Override
    public final void setGroups(String groupName, String[] groups) {
        UserPropertyOperations identify = new UserPropertyOperations();

        JSONArray jsonArray = new JSONArray();
        for (String group : groups) {
            jsonArray.put(group);
        }
        // All groups go into one "$preInsert" operation under groupName, in array order. An empty
        // array still sends an empty JSON array.
        identify.addOperation("$preInsert", groupName, jsonArray);

        TrackingClient client = this.getClient();
        client.identify(identify);
    }

    @Override
    public final void clearTraits() {
        TrackingClient client = this.getClient();
        UserPropertyOperations identify = new UserPropertyOperations();
        // "$clearAll" must be the only operation on its Identify object. If operations are already
        // present, it is not added, and the identify is sent without it.
        if (identify.operations.length() > 0) {
            if (!identify.propertyKeys.contains("$clearAll")) {
                String.format("Need to send $clearAll on its own Identify object without any other operations, ignoring $clearAll");
            }
        } else {
            try {
                identify.operations.put("$clearAll", "-");
            } catch (JSONException e) {
                // If the put fails, the identify below is still sent, but it does not carry
                // "$clearAll".
                e.toString();
            }
        }
        client.identify(identify);
    }
}
