/*
 * Links one QueryInfo generation to its SignalHolder: success stores the QueryInfo, failure stores
 * the error text, and either outcome then calls onResult on the shared PendingSignals.
 */
package app.ads.signals;



import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    public final PendingSignals callback;
    public final SignalHolder holder;

    public QueryInfoCallback(SignalHolder holder, PendingSignals callback) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        // Stored before onResult so the completion run can already see it.
        this.holder.queryInfo = queryInfo;
        this.callback.onResult();
    }

    @Override
    public void onFailure(String error) {
        this.holder.error = error;
        this.callback.onResult();
    }
}
