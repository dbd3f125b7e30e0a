/*
 * Collects ad query signals for interstitial and rewarded placements and reports them to a
 * SignalsHandler as one JSON string. onSignalsReady counts each placement in a PendingSignals, and
 * requestQueryInfo registers a SignalHolder in the shared QueryInfoStore before asking
 * QueryInfo.generate for a query. Each QueryInfoCallback fills its holder and reports to that
 * PendingSignals, whose onComplete is the SignalsCollectedRunnable that reads every holder in the
 * store.
 */
package app.ads.signals;

import android.content.Context;


import app.queries.QueryInfoStore;
import app.signals.SignalsCallback;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class GmaSignalCollector implements SignalsCallback {

    /** Each collector and its runnables read their own store. */
    public final QueryInfoStore pendingRequests;

    public GmaSignalCollector(QueryInfoStore store) {
        pendingRequests = store;
    }

    @Override
    public void onSignalsReady(Context context, String[] interstitialPlacementIds, String[] rewardedPlacementIds, SignalsHandler signalsHandler) {

        PendingSignals pageResult = new PendingSignals();

        // The count goes up once per id before its request starts, repeated ids included.
        for (String id : interstitialPlacementIds) {
            pageResult.increment();
            requestQueryInfo(context, id, AdFormat.INTERSTITIAL, pageResult);
        }

        for (String id : rewardedPlacementIds) {
            pageResult.increment();
            requestQueryInfo(context, id, AdFormat.REWARDED, pageResult);
        }

        Runnable onComplete = new SignalsCollectedRunnable(signalsHandler);
        pageResult.onComplete = onComplete;
        // Nothing left to wait for: report right away
        if (pageResult.pendingCount <= 0) {
            onComplete.run();
        }
    }

    /**
     * A repeated id replaces the earlier holder in the store, so only the last request for that id
     * is reported, though every request was counted.
     */
    public final void requestQueryInfo(Context context, String id, AdFormat adFormat, PendingSignals callback) {
        AdRequest request = new AdRequest.Builder().build();

        SignalHolder signalHolder = new SignalHolder(id);
        QueryInfoCallback queryInfoCallback = new QueryInfoCallback(signalHolder, callback);

        ((Map<String, SignalHolder>) pendingRequests.requests).put(id, signalHolder);

        // The holder is stored before generation starts, so the callback that fills it writes into
        // the same object the runnable later reads from the store.
        QueryInfo.generate(context, adFormat, request, queryInfoCallback);
    }

    public final class SignalsCollectedRunnable implements Runnable {
        public final SignalsHandler handler;

        public SignalsCollectedRunnable(SignalsHandler signalsHandler) {
            this.handler = signalsHandler;
        }

        @Override
        public void run() {

            // map of identifier to query
            Map<String, String> placementToQueryMap = new HashMap<>();

            // Last error reported by a placement, used when no query was collected
            String error = null;

            // Reads every holder in the store, not only those added by the current onSignalsReady
            // call.
            for (Map.Entry<String, SignalHolder> entry : ((Map<String, SignalHolder>) pendingRequests.requests).entrySet()) {

                SignalHolder holder = entry.getValue();
                String placementId = holder.id;
                QueryInfo queryInfo = holder.queryInfo;

                // A placement that failed or has not answered yet still gets a key, with a null
                // query.
                placementToQueryMap.put(placementId, queryInfo != null ? queryInfo.getQuery() : null);

                if (holder.error != null) {
                    error = holder.error;
                }
            }

            // Example: placement A gets query q and B fails; the map has both keys, so the JSON is
            // sent and B's error is not reported.
            if (placementToQueryMap.size() > 0) {
                String signals = new JSONObject(placementToQueryMap).toString();
                handler.onSignalsCollected(signals);
            } else if (error != null) {
                handler.onSignalsCollectionFailed(error);
            } else {
                // An empty store is reported as success with an empty string.
                handler.onSignalsCollected("");
            }
        }
    }
}
