/*
 * Does for rewarded ads what InterstitialLoadTask does for interstitials: runs the loader's loadAd
 * and, on success, puts the loader into the adapter's b under the request's placement.
 */
package ads.scar.load;

import ads.AdConfig;
import ads.AdLoadListener;

import adloaders.RewardedAdLoader;

public final class RewardedLoadTask implements Runnable {
    public final ScarAdapter adapter;
    public final RewardedAdLoader loader;
    public final AdConfig request;

    public RewardedLoadTask(ScarAdapter adapter, RewardedAdLoader loader, AdConfig request) {
        this.adapter = adapter;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        //note: ad loading overrides existing ads
        loader.loadAd(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                adapter.b.put(request.placement, loader);
            }
        });
    }
}
