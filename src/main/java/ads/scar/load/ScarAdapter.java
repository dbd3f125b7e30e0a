/*
 * Starts interstitial and rewarded ad loads for a placement. Each load looks up the query object
 * stored for that placement in its own QueryInfoStore, builds a loader from it, and posts a load
 * task to the UI thread. The same store is given to the SignalsCollector set in the constructor,
 * so the collector and the loaders share it.
 */
package ads.scar.load;

import android.content.Context;

import app.queries.QueryInfoStore;

import brasator.QueryHolder;
import brasator.SignalsCollector;

import ads.AdConfig;

import adloaders.InterstitialAdLoader;
import adloaders.RewardedAdLoader;

import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import com.unity3d.services.core.misc.Utilities;

public final class ScarAdapter extends h_2<AdConfig> {
    public final QueryInfoStore adCache = new QueryInfoStore();

    public ScarAdapter(com.unity3d.scar.adapter.common.c_2 config) {
        super(config);
        // The collector gets this instance's adCache, so what it stores there is visible to the
        // lookups below.
        a = new SignalsCollector(adCache);
    }

    @Override
    public void a(final Context context, final AdConfig request, ScarInterstitialAdHandler handler) {
        // Whatever the store holds for the placement is cast to QueryHolder, and any other type
        // throws ClassCastException.
        QueryHolder qh = (QueryHolder) adCache.requests.get(request.placement);
        InterstitialAdLoader loader = new InterstitialAdLoader(context, qh, request, d, handler);
        // The loader is built on the calling thread, while loadAd runs later on the UI thread
        // inside the task.
        Utilities.runOnUiThread(new InterstitialLoadTask(this, loader, request));
    }

    @Override
    public void b(Context context, AdConfig request, ScarRewardedAdHandler handler) {
        QueryHolder qh = (QueryHolder) adCache.requests.get(request.placement);
        RewardedAdLoader loader = new RewardedAdLoader(context, qh, request, d, handler);
        Utilities.runOnUiThread(new RewardedLoadTask(this, loader, request));
    }
}
