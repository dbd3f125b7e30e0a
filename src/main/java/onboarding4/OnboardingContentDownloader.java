/*
 * Picks which journey content to download during onboarding and returns the id that is finally
 * chosen, starting from contentId. It reads three value holders: the first only gates the longer
 * path, the second holds a FeedId and the third holds a feed id string. Downloads go through the
 * presenter's downloadJourneyFile with the shared cancellation token. On the backend path the
 * returned id comes from the ruleEngine's fetchSolneZo task instead.
 */
package onboarding4;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.MiscUtils;

import app.congrat.SwitchCallback;
import cancellation.CancellationToken;
import feeds.BackendFeedId;
import feed.FeedId;
import tasks.Task;
import tasks.ValueHolder;

import java.util.concurrent.Callable;

public final class OnboardingContentDownloader implements Callable {
    public final OnboardingPresenter2 presenter;
    public final ValueHolder primaryFeed;
    public final ValueHolder secondaryFeed;
    public final ValueHolder fallbackFeed;
    public final CancellationToken trackingTask;
    public final String contentId;

    public OnboardingContentDownloader(OnboardingPresenter2 presenter, ValueHolder primaryFeed, ValueHolder secondaryFeed, ValueHolder fallbackFeed, CancellationToken trackingTask, String contentId) {
        this.presenter = presenter;
        this.primaryFeed = primaryFeed;
        this.secondaryFeed = secondaryFeed;
        this.fallbackFeed = fallbackFeed;
        this.trackingTask = trackingTask;
        this.contentId = contentId;
    }

    @Override
    public final Object call() throws Exception {
        OnboardingPresenter2 onboardingPresenter2 = this.presenter;
        onboardingPresenter2.getClass();
        Ln.i("OnboardingPresenter", "Downloading content");
        // Example: with the first holder empty, the journey for contentId is downloaded and
        // contentId is returned unchanged. The same happens when the first holder is set but the
        // FeedId holder is empty.
        boolean hasPrimaryFeed = (this.primaryFeed.get() != null);
        CancellationToken cancellationToken = this.trackingTask;
        String result = this.contentId;
        if (hasPrimaryFeed) {
            ValueHolder feedIdSource = this.secondaryFeed;
            if ((feedIdSource.get() != null)) {
                ValueHolder feedSource = this.fallbackFeed;
                if ((feedSource.get() != null)) {
                    String feed = (String) feedSource.get();
                    // With all three holders set, the journey for the feed string is downloaded
                    // only while no challenge is active for it. Separately, canStartSolneZo on the
                    // FeedId decides the result: either the returned id becomes the feed string,
                    // or contentId's journey is downloaded as well and contentId is kept.
                    if (!onboardingPresenter2.purchaseOrchestrator.isChallengeActive(feed)) {
                        onboardingPresenter2.downloadJourneyFile(cancellationToken, (String) feedSource.get());
                    }
                    if (onboardingPresenter2.canStartSolneZo((FeedId) feedIdSource.get())) {
                        result = (String) feedSource.get();
                    } else {
                        onboardingPresenter2.downloadJourneyFile(cancellationToken, result);
                    }
                } else {
                    FeedId feedId = (FeedId) feedIdSource.get();
                    // Without a feed string, only a BackendFeedId can be fetched. Any other FeedId
                    // fails the whole call with IllegalStateException.
                    if (!(feedId instanceof BackendFeedId)) {
                        throw new IllegalStateException("Onboarding points to a non-existing FeedId, that cannot be downloaded from backend: " + feedId);
                    }
                    // The returned id is the result of fetchSolneZo chained with SwitchCallback 29 on
                    // the background executor.
                    result = (String) MiscUtils.getResult(onboardingPresenter2.ruleEngine.getDeviceInfo().fetchSolneZo(((BackendFeedId) feedId).value)
                            .onSuccessTask(new SwitchCallback(29, onboardingPresenter2, cancellationToken), Task.BACKGROUND_EXECUTOR));
                }
            } else {
                onboardingPresenter2.downloadJourneyFile(cancellationToken, result);
            }
        } else {
            onboardingPresenter2.downloadJourneyFile(cancellationToken, result);
        }
        return result;
    }
}
