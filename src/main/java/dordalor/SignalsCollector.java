package dordalor;

import android.content.Context;

import app.ads.signals.PendingSignals;
import app.signals.SignalsCallback;

import app.queries.QueryInfoStore;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Collects query info signals for interstitial and rewarded ad units
 * and passes them to a {@link SignalsHandler}.
 */
public final class SignalsCollector implements SignalsCallback {

    /** Each collector and the tasks it starts read their own store. */
    public final QueryInfoStore state;

    public SignalsCollector(QueryInfoStore state) {
        this.state = state;
    }

    /**
     * Triggers the {@link #requestQueryInfo} method with adUnitId to
     * generate query info for each ad type and provide signals.
     *
     * @param appContext context
     * @param interstitialIds array of interstitial ad ids
     * @param rewardedIds array of rewarded ad ids
     * @param handler signal handler
     */
    @Override
    public final void onSignalsReady(
            final Context appContext,
            final String[] interstitialIds,
            final String[] rewardedIds,
            final SignalsHandler handler) {

        PendingSignals latch = new PendingSignals();

        for (String unitId : interstitialIds) {
            // Enter before starting the request so a callback can never leave ahead of its
            // matching enter.
            latch.increment();
            requestQueryInfo(appContext, unitId, AdFormat.INTERSTITIAL, latch);
        }
        for (String unitId : rewardedIds) {
            latch.increment();
            requestQueryInfo(appContext, unitId, AdFormat.REWARDED, latch);
        }
        Runnable task = new CollectSignalsTask(handler);
        // Set only after every request has started; the check below covers requests that all
        // finished before this point. Both under the latch's lock, so a last answer arriving
        // meanwhile cannot run the report a second time.
        synchronized (latch) {
            latch.onComplete = task;
            // Nothing pending anymore, so report right away
            if (latch.pendingCount <= 0) {
                task.run();
            }
        }
    }

    public final void requestQueryInfo(
            final Context appContext,
            final String adUnitId,
            final AdFormat adType,
            final PendingSignals latch) {

        AdRequest adRequest = new AdRequest.Builder().build();
        QueryResult holder = new QueryResult(adUnitId);
        QueryInfoCallback callback = new QueryInfoCallback(holder, latch);
        ((Map<String, QueryResult>) ( state.requests)).put(adUnitId, holder);
        QueryInfo.generate(appContext, adType, adRequest, callback);
    }

    /**
     * Generated signals by ad unit id.
     */
    public static Map<String, String> queries;

    /**
     * Once all the signals are collected, collect the signals from {@link QueryResult} and pass to the {@link SignalsHandler}.
     */
    public final class CollectSignalsTask implements Runnable {

        public final SignalsHandler handler;

        public CollectSignalsTask(SignalsHandler handler) {
            this.handler = handler;
        }

        @Override
        public final void run() {
            // Rebuilt on each run; the previous static map is discarded.
            queries = new HashMap<>();
            String error = null;
            for (Map.Entry<String, QueryResult> entry : ((Map<String, QueryResult>) (state.requests)).entrySet()) {
                QueryResult holder = entry.getValue();
                // add generated signal to the map for each ad unit id
                queries.put(holder.adUnitId, (holder.queryInfo != null) ? holder.queryInfo.getQuery() : null);
                if (holder.error != null) {
                    // Only the last error in the entries map's iteration order is kept.
                    error = holder.error;
                }
            }
            if (queries.size() > 0) {
                // Pass the signal dictionary to the handler
                handler.onSignalsCollected(new JSONObject(queries).toString());
            } else if (error == null) {
                // Empty string when there were no entries and no error.
                handler.onSignalsCollected("");
            } else {
                // There was an error when generating the signals, so pass the error to handler.
                handler.onSignalsCollectionFailed(error);
            }
        }
    }
}
