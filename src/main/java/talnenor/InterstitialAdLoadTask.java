package talnenor;

public final class InterstitialAdLoadTask implements Runnable {
    public final jc0.b_2 loader;

    public final ac0.c_2 request;

    public final TalneNorAdapter outer;

    public InterstitialAdLoadTask(TalneNorAdapter outer, jc0.b_2 loader, ac0.c_2 request) {
        this.outer = outer;
        this.loader = loader;
        this.request = request;
    }

    /**
     * Runs on the UI thread, where TalneNorAdapter posts it.
     */
    @Override
    public final void run() {
        final jc0.b_2 interstitialAdLoader = this.loader;
        ac0.b_2 interstitialAdLoadCallback = new ac0.b_2() {
            @Override
            public final void onAdLoaded() {
                InterstitialAdLoadTask task = InterstitialAdLoadTask.this;
                // The loader is registered under request.a only after a successful load; a load
                // that never succeeds registers nothing.
                task.outer.b.put(task.request.a, task.loader);
            }
        };
        interstitialAdLoader.b(interstitialAdLoadCallback);
    }
}
