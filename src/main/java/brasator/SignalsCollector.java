/*
 * Collects ad query signals for interstitial and rewarded units and reports them once through a
 * SignalsHandler. onSignalsReady starts one QueryInfo.generate call per unit id. Each call gets a
 * QueryHolder registered in the shared store and a QueryInfoCallback tied to one PendingSignals
 * counter. SignalsReporter runs either from the counter's onComplete or at once when nothing is
 * pending. It turns every holder in the store into a JSON string that maps unit ids to queries.
 */
package brasator;

import android.content.Context;

import app.queries.QueryInfoStore;

import app.ads.signals.PendingSignals;
import app.signals.SignalsCallback;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class SignalsCollector implements SignalsCallback {
  /**
   * Each instance and its tasks read their own store. This class only adds to
   * signalCache.requests, so holders from earlier runs are reported again.
   */
  public final QueryInfoStore signalCache;

  public SignalsCollector(QueryInfoStore signalCache) {
    this.signalCache = signalCache;
  }

  @Override
  public final void onSignalsReady(
      Context context,
      String[] interstitialAdUnitIDs,
      String[] rewardedAdUnitIds,
      SignalsHandler signalsHandler) {

    PendingSignals pending = new PendingSignals();

    for (String unitId : interstitialAdUnitIDs) {
      // Incremented before generate starts, one count per unit id.
      pending.increment();
      loadQueryInfo(context, unitId, AdFormat.INTERSTITIAL, pending);
    }

    for (String unitId : rewardedAdUnitIds) {
      pending.increment();
      loadQueryInfo(context, unitId, AdFormat.REWARDED, pending);
    }

    final Runnable signalsReporter = new SignalsReporter(signalsHandler);
    final AtomicBoolean reported = new AtomicBoolean(false);
    // Whichever path reaches the report first runs it; the other does nothing.
    Runnable reporter = new Runnable() {
      @Override
      public void run() {
        if (reported.compareAndSet(false, true)) {
          signalsReporter.run();
        }
      }
    };
    // Set only after every generate call has been started.
    pending.onComplete = reporter;
    // Report right away when no query is outstanding
    if (pending.pendingCount <= 0) {
      reporter.run();
    }
  }

  public final void loadQueryInfo(
      Context context,
      String adUnitId,
      AdFormat adFormat,
      PendingSignals pending) {
    AdRequest adRequest = new AdRequest.Builder().build();
    QueryHolder holder = new QueryHolder(adUnitId);

    QueryInfoGenerationCallback queryInfoGenerationCallback =
        new QueryInfoCallback(holder, pending);
    // Keyed by unit id, so a later request for the same id replaces the earlier holder. If one id
    // is in both arrays, only the rewarded holder stays, while the counter still counts both.
    signalCache.requests.put(adUnitId, holder);

    QueryInfo.generate(context, adFormat, adRequest, queryInfoGenerationCallback);
  }

  public final class SignalsReporter implements Runnable {
    public final SignalsHandler callback;

    public SignalsReporter(SignalsHandler callback) {
      this.callback = callback;
    }

    @Override
    public final void run() {
      Map<String, String> queryData = new HashMap<>();
      String error = null;
      for (Map.Entry e : (Set<Map.Entry>) signalCache.requests.entrySet()) {
        QueryHolder holder = (QueryHolder) e.getValue();
        // A unit whose generation failed or has not finished maps to null.
        queryData.put(holder.adUnitId, holder.queryInfo != null ?
            holder.queryInfo.getQuery() : null);
        // Keeps the last error seen in the store's iteration order.
        if (holder.error != null) error = holder.error;
      }
      // Non-empty whenever the store holds any holder, since each holder adds a key even when its
      // value is null.
      if (queryData.size() > 0) {
        callback.onSignalsCollected(new JSONObject(queryData).toString());
      } else if (error == null) {
        // With an empty store, error stays null and an empty string is reported.
        callback.onSignalsCollected("");
      } else {
        callback.onSignalsCollectionFailed(error);
      }
    }
  }
}
