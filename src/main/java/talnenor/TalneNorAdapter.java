/*
 * Ad adapter that handles interstitial and rewarded requests. For each one it builds a loader from
 * the query info cached for the request's placement, then posts a task to the UI thread to load
 * it. A successful load stores the loader back on this adapter.
 */
package talnenor;

import android.content.Context;

import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.core.misc.Utilities;

import adloaders.InterstitialAdLoader;
import adloaders.RewardedAdLoader;
import ads.AdConfig;
import app.queries.QueryInfoStore;
import brasator.QueryHolder;
import brasator.SignalsCollector;

public final class TalneNorAdapter extends h_2<AdConfig> {
    public final QueryInfoStore adsCache;

    public TalneNorAdapter(com.unity3d.scar.adapter.common.c_2 scarAdapter) {
        super(scarAdapter);
        // The cache must exist before the signals collector, because the collector is built around
        // it and stored in the inherited field a.
        this.adsCache = new QueryInfoStore();
        this.a = new SignalsCollector(this.adsCache);
    }

    @Override
    public final void a(Context context, AdConfig adUnitId, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        // Map.get yields null for an unknown adUnitId.placement, and the loader receives that null.
        InterstitialAdLoader loader = new InterstitialAdLoader(context, (QueryHolder) this.adsCache.requests.get(adUnitId.placement), adUnitId, this.d, scarInterstitialAdHandler);
        Utilities.runOnUiThread(new InterstitialAdLoadTask(this, loader, adUnitId));
    }

    @Override
    public final void b(Context context, AdConfig adUnitId, ScarRewardedAdHandler scarRewardedAdHandler) {
        // Uses the same cache lookup as the interstitial path. The loader is built on the calling
        // thread, and only the loading is moved to the UI thread.
        RewardedAdLoader loader = new RewardedAdLoader(context, (QueryHolder) this.adsCache.requests.get(adUnitId.placement), adUnitId, this.d, scarRewardedAdHandler);
        Utilities.runOnUiThread(new RewardedAdLoadTask(this, loader, adUnitId));
    }
}
