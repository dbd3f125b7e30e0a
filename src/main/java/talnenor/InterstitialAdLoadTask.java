package talnenor;

import adloaders.InterstitialAdLoader;

import ads.AdConfig;
import ads.AdLoadListener;

public final class InterstitialAdLoadTask implements Runnable {
    public final InterstitialAdLoader loader;

    public final AdConfig request;

    public final TalneNorAdapter outer;

    public InterstitialAdLoadTask(TalneNorAdapter outer, InterstitialAdLoader loader, AdConfig request) {
        this.outer = outer;
        this.loader = loader;
        this.request = request;
    }

    /**
     * Runs on the UI thread, where TalneNorAdapter posts it.
     */
    @Override
    public final void run() {
        final InterstitialAdLoader interstitialAdLoader = this.loader;
        AdLoadListener interstitialAdLoadCallback = new AdLoadListener() {
            @Override
            public final void onAdLoaded() {
                InterstitialAdLoadTask task = InterstitialAdLoadTask.this;
                // The loader is registered under request.placement only after a successful load; a load
                // that never succeeds registers nothing.
                task.outer.b.put(task.request.placement, task.loader);
            }
        };
        interstitialAdLoader.loadAd(interstitialAdLoadCallback);
    }
}
