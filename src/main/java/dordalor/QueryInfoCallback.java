/*
 * Receives the generated query info, or an error message, for one ad unit, stores it in that
 * unit's QueryResult, and then tells the shared PendingSignals that one more request has answered.
 */
package dordalor;

import app.ads.signals.PendingSignals;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

/**
 * Callback wrapper used by Google AdMob to notify when the query info (signal) is ready.
 */
public final class QueryInfoCallback extends QueryInfoGenerationCallback {

    public final PendingSignals latch;
    public final QueryResult holder;

    public QueryInfoCallback(final QueryResult holder, final PendingSignals latch) {
        this.latch = latch;
        this.holder = holder;
    }

    @Override
    public final void onFailure(final String error) {
        // Written before onResult so the completion task reads this result.
        holder.error = error;
        latch.onResult();
    }

    @Override
    public final void onSuccess(final QueryInfo query) {
        holder.queryInfo = query;
        latch.onResult();
    }
}
