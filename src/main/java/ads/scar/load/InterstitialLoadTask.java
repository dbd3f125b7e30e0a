/*
 * Loads an interstitial ad through the given loader and, once the load listener reports success,
 * puts the loader into the adapter's b under the request's placement. ScarAdapter builds this task
 * and posts it to the UI thread.
 */
package ads.scar.load;

import ads.AdConfig;
import ads.AdLoadListener;

import adloaders.InterstitialAdLoader;

/** load the request */
public final class InterstitialLoadTask implements Runnable {
    public final ScarAdapter adapter;
    public final InterstitialAdLoader loader;
    public final AdConfig request;

    public InterstitialLoadTask(ScarAdapter adapter, InterstitialAdLoader loader, AdConfig request) {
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
