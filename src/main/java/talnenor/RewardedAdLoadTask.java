package talnenor;

public final class RewardedAdLoadTask implements Runnable {
    public final jc0.d_2 loader;

    public final ac0.c_2 request;

    public final TalneNorAdapter outer;

    public RewardedAdLoadTask(TalneNorAdapter outer, jc0.d_2 loader, ac0.c_2 request) {
        this.outer = outer;
        this.loader = loader;
        this.request = request;
    }

    /**
     * Posted to the UI thread by TalneNorAdapter.
     */
    @Override
    public final void run() {
        final jc0.d_2 rewardedAdLoader = this.loader;
        ac0.b_2 rewardedAdLoadCallback = new ac0.b_2() {
            @Override
            public final void onAdLoaded() {
                RewardedAdLoadTask task = RewardedAdLoadTask.this;
                // Registered under request.a only once the load succeeds, as in the interstitial
                // task.
                task.outer.b.put(task.request.a, task.loader);
            }
        };
        rewardedAdLoader.b(rewardedAdLoadCallback);
    }
}
