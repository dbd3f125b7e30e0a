/*
 * Continuation whose kind picks a start-up action for OnboardingPresenter2. Kind 0 loads the
 * onboarding config. If a stored onboarding type or live challenge feed id exists, it fetches the
 * config directly. Otherwise it first gets a holdout assignment, reusing a pending fetch, a cached
 * assignment or a fresh API call, then loads. Kind 1 starts a background CircleLoader and tracks
 * the start, kind 2 runs a background call with the first journey id, and any other kind tracks
 * the start and the download result.
 */
package onboarding4;

import app.dispatch5.TaggedDispatcher;
import app.onboarding.RemoteConfigDownloader;
import app.repository.RepositoryTaskContinuation;
import app.ritual4.RitualCallTask;
import app.storage2.ScopedStorage;
import app.support3.DeepLinkResultContinuation;
import co.sylavik.shared.Ln;
import holdout.Holdout;
import holdout.HoldoutConfig;
import holdout.HoldoutRepository;
import loaders.CircleLoader;
import tasks.Continuation;
import tasks.Task;
import text.StringUtils;

public final class OnboardingStartContinuation implements Continuation {

    public final int kind;
    public final OnboardingPresenter2 presenter;

    public OnboardingStartContinuation(OnboardingPresenter2 presenter, int i) {
        this.presenter = presenter;
        this.kind = i;
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 0: {
                OnboardingPresenter2 presenter = this.presenter;
                Task loadTask;
                RemoteConfigDownloader remoteOnboardingLoader = presenter.onboardingLoader;
                // Passed on to whichever load path is taken.
                boolean cancelledBefore = presenter.isApplyOnboardingTaskHasBeenCancelledAtLeastOnce;
                // Either a stored onboarding type key or a live challenge feed id lets the load
                // skip the holdout step.
                if (remoteOnboardingLoader.coachingPresenter.preferences.storage.containsKey(ScopedStorage.scopedKey("Onboarding", "type")) || remoteOnboardingLoader.coachingPresenter.preferences.getString("Onboarding", "live_challenge_feed_id", null) != null) {
                    loadTask = remoteOnboardingLoader.fetchConfig(cancelledBefore);
                } else {
                    HoldoutRepository holdoutRepository = remoteOnboardingLoader.configCache;
                    Task holdoutTask;
                    // Locking the repository makes checking and assigning holdoutSingle one step
                    // for callers that also lock it, so they share a pending fetch rather than
                    // each starting one.
                    synchronized (holdoutRepository) {
                        Task<Holdout> pendingFetch = holdoutRepository.holdoutSingle;
                        // A fetch that is still running is reused
                        if (pendingFetch != null && !pendingFetch.isFaulted() && !holdoutRepository.holdoutSingle.isCancelled() && !holdoutRepository.holdoutSingle.isCompleted()) {
                            holdoutTask = holdoutRepository.holdoutSingle;
                        } else {
                            HoldoutConfig holdoutConfig = holdoutRepository.readCachedConfig();
                            // A cached assignment with a non-empty holdout name and a state other
                            // than 1 is wrapped as a finished task, with no network call.
                            if (!StringUtils.isEmpty(holdoutConfig.getHoldoutName()) && holdoutConfig.getState() != 1) {
                                Ln.i("HoldoutConfigProvider", "initialHoldoutConfigFetch() called but already have holdout assignment: %s", holdoutConfig.getHoldoutName());
                                holdoutTask = Task.forResult(holdoutConfig);
                            } else {
                                holdoutTask = holdoutRepository.api.fetchConfig().then(new TaggedDispatcher(holdoutRepository, 29));
                                // Stored so a caller arriving while this fetch runs reuses it.
                                holdoutRepository.holdoutSingle = holdoutTask;
                            }
                        }
                    }
                    // onSuccessTask runs the load only after the holdout task succeeds; a fault or
                    // cancellation skips it and carries through to loadTask.
                    loadTask = holdoutTask.onSuccessTask(new RepositoryTaskContinuation(2, remoteOnboardingLoader, cancelledBefore));
                }
                // The load's outcome is handled by the attached continuation; this method returns
                // null at once without waiting.
                loadTask.continueWith(new DeepLinkResultContinuation(12));
                return null;
            }
            case 1: {
                final OnboardingPresenter2 presenter = this.presenter;
                Task.callInBackground(new CircleLoader(presenter, 27));
                presenter.trackStart();
                return null;
            }
            case 2: {
                final OnboardingPresenter2 presenter = this.presenter;
                String journeyId = presenter.userProfile.getFirstDravoVioId();
                // Returns the background task so the chain waits on it.
                return Task.callInBackground(new RitualCallTask(11, presenter.solneZoRepository, journeyId));
            }
            default: {
                final OnboardingPresenter2 presenter = this.presenter;
                presenter.trackStart();
                presenter.trackDownloadResult();
                return null;
            }
        }
    }
}
