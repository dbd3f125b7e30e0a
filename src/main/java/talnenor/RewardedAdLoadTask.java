/*
 * Starts loading a rewarded ad on the UI thread. The listener passed to loadAd records the loader
 * in the adapter's map under the request's placement once the ad has loaded. The adapter creates
 * the loader and posts this task.
 */
package talnenor;

import adloaders.RewardedAdLoader;

import ads.AdConfig;
import ads.AdLoadListener;

public final class RewardedAdLoadTask implements Runnable {
    public final RewardedAdLoader loader;

    public final AdConfig request;

    public final TalneNorAdapter outer;

    public RewardedAdLoadTask(TalneNorAdapter outer, RewardedAdLoader loader, AdConfig request) {
        this.outer = outer;
        this.loader = loader;
        this.request = request;
    }

    /**
     * Posted to the UI thread by TalneNorAdapter.
     */
    @Override
    public final void run() {
        final RewardedAdLoader rewardedAdLoader = this.loader;
        AdLoadListener rewardedAdLoadCallback = new AdLoadListener() {
            @Override
            public final void onAdLoaded() {
                RewardedAdLoadTask task = RewardedAdLoadTask.this;
                // Registered under request.placement only once the load succeeds, as in the interstitial
                // task.
                task.outer.b.put(task.request.placement, task.loader);
            }
        };
        rewardedAdLoader.loadAd(rewardedAdLoadCallback);
    }
}
