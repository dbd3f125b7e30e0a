/*
 * Bridges query generation to a shared pending counter. Success stores the query info and failure
 * stores the message in the given holder. Either outcome then calls pending.onResult so the
 * waiting collector can proceed.
 */
package brasator;

import app.ads.signals.PendingSignals;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
  public final PendingSignals pending;
  public final QueryHolder holder;
  public QueryInfoCallback(QueryHolder holder, PendingSignals pending) {
    this.pending = pending;
    this.holder = holder;
  }

  @Override
  public final void onFailure(String errorMessage) {
    holder.error = errorMessage;
    this.pending.onResult();
  }

  @Override
  public final void onSuccess(QueryInfo queryInfo) {
    this.holder.queryInfo = queryInfo;
    this.pending.onResult();
  }
}
