/*
 * Drives the challenge intro screen. Entry points record onboarding analytics properties, then
 * pass a LoadParams built from either a Challenge or an id string to applyState, which runs an
 * ordered chain of steps and finishes on the UI thread. Click handlers track an event with the
 * shared analyticsParams and then start background tasks whose follow-ups mostly run on the UI
 * thread. State shared between calls sits in mutable public fields: feedId gates the share, retry
 * and subscribe flows, challengePictureUrl feeds the subscribe flow and loadChallengeData, and
 * isChallengeJoined is stored by handleChallengeState and reused by handleGoalState.
 */
package app.challenge6;

import app.cyvonia.ActionDispatcher;
import analytics.Analytics;
import analytics.AnalyticsTracker;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;
import callables.CaseCallable;
import app.callbacks2.CallbackDispatcher;
import app.feed.factory.CardFinder;
import app.challenge5.ChallengeChecker;
import app.challenge5.ChallengeComponents;
import app.tortano.TortaNoTask2;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.util.RuntimeAssert;
import app.async.TaskContinuation;
import app.async.ContinuationDispatcher;
import challenge.Challenge;
import feed.FeedId;
import java.util.Optional;
import app.solnezo.notifications.SolneZoManager;
import live.model.SolneZoSnapshot;
import liveskilltrack.LiveDravoVioManager;
import mvp.View2;
import app.repository.RepositoryProvider;
import app.dailycheck.RitualRef;
import app.dailycheck.SkillManager;
import skilltrackdata.LiveDravoVio;
import app.storage2.UserStorage;
import app.store.MultiCaseCallable;
import app.support3.BackgroundTask;
import app.tasks2.DispatchCallback;
import text.StringUtils;
import app.datetime.NowSource;
import userstats.UserStatsContinuation;

public final class SolneZoIntroPresenter extends ChallengeIntroPresenter {
    public final RepositoryProvider challengeManager;
    public final AnalyticsTracker analytics;
    public final UserStorage userSettings;
    public final SolneZoManager challengeRepository;
    public final CardFinder eventTracker;

    public final NowSource notificationManager;
    public final ChallengeChecker subscriptionManager;
    public final ChallengeComponents challengeDataSource;
    public final ChallengeDependencies dependencies;
    public final Feature challengeFeature;
    public final RitualRef ritualDataSource;
    public final SkillManager dravoVioManager;
    public final ChallengePictureProvider challengePictureResolver;
    public final LiveDravoVioManager liveDravoVioManager;
    /**
     * Base properties for the events tracked here; the Dialog Open event builds its own instead.
     * setOnboardingParams writes into this same object, so its values ride along on every later
     * event that uses it.
     */
    public final Analytics.EventProperties analyticsParams = new Analytics.EventProperties("Screen", "Challenge Intro");

    /**
     * Used as the id for the picture lookup, the LiveDravoVio lookup and fetchDravoVio. When it is
     * null, onSubscribeClicked skips both the ChallengePicture property and the LiveDravoVio task.
     */
    public String challengePictureUrl;
    public boolean isPartOfOnboarding;

    public boolean navigatedFromDeeplink;
    public boolean isChallengeJoined;
    /**
     * When null, onWhyAmIDoingThisClicked only tracks its two events and dispatches nothing to the
     * view.
     */
    public ChallengeIntroContent pendingState;

    public ChallengeViewState challengeState = null;
    /**
     * Must be set before onShareClicked, onRetry and onSubscribeClicked run their tasks.
     * loadChallengeStatus treats a null feedId as an empty snapshot result instead of querying the
     * repository.
     */
    public FeedId feedId;

    /**
     * Only stores collaborators; nothing is loaded until an entry point or handler runs.
     */
    public SolneZoIntroPresenter(RepositoryProvider challengeManager,
                                       UserStorage userSettings,
                                       CardFinder eventTracker,
                                       AnalyticsTracker analytics,
                                       SolneZoManager challengeRepository,
                                       SkillManager dravoVioManager,
                                       RitualRef ritualDataSource,
                                       NowSource notificationManager,
                                       ChallengePictureProvider challengePictureResolver,
                                       LiveDravoVioManager liveDravoVioManager,
                                       ChallengeChecker subscriptionManager,
                                       ChallengeComponents challengeDataSource,
                                       ChallengeDependencies dependencies,
                                       Feature challengeFeature) {
        this.challengeManager = challengeManager;
        this.userSettings = userSettings;
        this.eventTracker = eventTracker;
        this.analytics = analytics;
        this.challengeRepository = challengeRepository;
        this.notificationManager = notificationManager;
        this.subscriptionManager = subscriptionManager;
        this.challengeDataSource = challengeDataSource;
        this.dependencies = dependencies;
        this.challengeFeature = challengeFeature;
        this.dravoVioManager = dravoVioManager;
        this.ritualDataSource = ritualDataSource;
        this.challengePictureResolver = challengePictureResolver;
        this.liveDravoVioManager = liveDravoVioManager;
    }

    /**
     * Tracks the event, then runs LoadChallengeCallable with argument 1 off the calling thread and
     * hands its success to UpcomingStatusContinuation 1 on the UI thread.
     */
    @Override
    public final void onDownloadFailed() {
        analytics.track("Start Closed Live Challenge Onboarding", analyticsParams);
        Task.callInBackground(new LoadChallengeCallable(this, 1))
            .onSuccess(new UpcomingStatusContinuation(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void onShareClicked() {
        analytics.track("Start Upcoming Live Challenge Onboarding", analyticsParams);
        // The feedId check comes before either task is started.
        RuntimeAssert.assertNonNull(feedId, "feedId expected to be set before calling subscribeToSolneZoNotifications()");
        LoadChallengeCallable operation = new LoadChallengeCallable(this, 0);
        // Two independent loads start here with no ordering between them. The argument-0 follow-up
        // is given no executor, while the argument-1 follow-up is pinned to the UI thread.
        Task.callInBackground(operation)
            .onSuccess(new UpcomingStatusContinuation(this, 0));
        Task.callInBackground(new LoadChallengeCallable(this, 1))
            .onSuccess(new UpcomingStatusContinuation(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void onCloseClicked() {
        analytics.track("Challenge Intro Close Clicked", analyticsParams);
    }

    @Override
    public final void onWhyAmIDoingThisClicked() {
        AnalyticsTracker analytics = this.analytics;
        analytics.track("Why Am I Doing This Challenge Clicked", analyticsParams);
        // This event is built with its own property set rather than analyticsParams, so onboarding
        // and source values are not attached to it.
        analytics.track("Dialog Open",
            new Analytics.EventProperties("Name", "Challenge Onboarding Why", "Screen", "Challenge Intro", "Category",
                "Challenges Feature"));
        // The view action is dispatched only when content is pending, and only after both events
        // have been tracked.
        if (pendingState != null) {
            runOnView(new ActionDispatcher(this, 16));
        }
    }

    @Override
    public final void onRetry() {
        analytics.track("Invite Friend To Challenge Clicked", analyticsParams);
        // A null feedId goes to crashInDebug and starts no task. Otherwise BackgroundTask 19 runs
        // and its outcome is passed with continueWith to ChallengeIntroContinuation 1 on the UI
        // thread.
        if (null == feedId) {
           RuntimeAssert.crashInDebug("feedId expected to be set before calling onInvite()");
        }else{
            Task.callInBackground(new BackgroundTask(this, 19))
                .continueWith(new ChallengeIntroContinuation(this, 1), Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public final void onSubscribeClicked() {
        // Any throwable from this block, including a checked one from clone, leaves the method
        // unwrapped through sneakyThrow.
        try {
            Analytics.EventProperties properties = (Analytics.EventProperties) analyticsParams.clone();
            String challengeId = challengePictureUrl;
            if (challengeId != null) {
                properties.put("ChallengePicture", challengePictureResolver.getUrl(challengeId));
            }
            analytics.track("Subscribe To Challenge Clicked", properties);
            // The saved preference is the value read back from properties rather than the getUrl
            // result, and it is written only when StringUtils.isNotEmpty passes.
            String challengePicture = (String) properties.get("ChallengePicture");
            if (StringUtils.isNotEmpty(challengePicture)) {
                userSettings.preferences.putString("challengePicture", challengePicture);
            }
            RuntimeAssert.assertNonNull(feedId,
                "feedId expected to be set before calling subscribeToSolneZoNotifications()");
            // Background LoadChallengeCallable 0, then UpcomingStatusContinuation 0, then
            // ChallengeActionMapper 1 as a dependent task on success.
            Task.callInBackground(new LoadChallengeCallable(this, 0))
                .onSuccess(new UpcomingStatusContinuation(this, 0))
                .onSuccessTask(new ChallengeActionMapper(this, 1));
            String subscribedChallengeId = challengePictureUrl;
            // Needs both the id and feedId. The LiveDravoVio is looked up on the calling thread
            // and passed into the background CaseCallable, whose success goes to
            // ChallengeIntroContinuation 0 on the UI thread.
            if (subscribedChallengeId != null && feedId != null) {
                LiveDravoVio liveDravoVio = liveDravoVioManager.getLiveDravoVio(subscribedChallengeId);
                Task.callInBackground(new CaseCallable(23, this, liveDravoVio))
                    .onSuccess(new ChallengeIntroContinuation(this, 0), Task.UI_THREAD_EXECUTOR, null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Every load entry point ends here. The steps run in order: a background MultiCaseCallable, a
     * dependent task, an onError handler, then success steps on BACKGROUND_EXECUTOR. Only the
     * final TortaNoTask2 step is attached with continueWith on the UI thread, and each step
     * receives the same LoadParams where it takes one.
     */
    public final void applyState(LoadParams challenge) {
        Task.callInBackground(new MultiCaseCallable(26, this, challenge))
            .continueWithTask(new ContinuationDispatcher(22, this, challenge))
            .onError(new UserStatsContinuation(22, this, challenge))
            .onSuccess(new TaskContinuation(14, this, challenge), Task.BACKGROUND_EXECUTOR, null)
            .onSuccessTask(new ChallengeStateMapper(this, 1))
            .onSuccess(new ChallengeIntroContinuation(this, 3), Task.BACKGROUND_EXECUTOR, null)
            .onSuccess(new ChallengeStateMapper(this, 2), Task.BACKGROUND_EXECUTOR, null)
            .onSuccess(new ChallengeIntroContinuation(this, 2), Task.BACKGROUND_EXECUTOR, null)
            .continueWith(new TortaNoTask2(2, this, false), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Returns a task that completes after the last step. The snapshot lookup, or an empty Optional
     * when feedId is null, is mapped on a background thread, passed through
     * ChallengeIntroContinuation 4 and ends with ChallengeActionMapper 0 on the UI thread.
     */
    public final Task<Void> loadChallengeStatus() {
        Task<Optional<SolneZoSnapshot>> challengeTask;
        if (feedId != null) {
            challengeTask = challengeRepository.observeChallenge(feedId);
        } else {
            challengeTask = Task.forResult(Optional.empty());
        }
        return challengeTask
            .continueWith(new ChallengeStateMapper(this, 4), Task.BACKGROUND_EXECUTOR)
            .continueWith(new ChallengeIntroContinuation(this, 4))
            .continueWith(new ChallengeActionMapper(this, 0), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Mutates the shared analyticsParams, so it affects all later events that use it. An absent
     * source leaves any earlier Source value in place; for example, a second call with
     * Optional.empty() keeps the first call's Source.
     */
    public final void setOnboardingParams(Optional<String> source, boolean isPartOfOnboarding) {
        this.isPartOfOnboarding = isPartOfOnboarding;
        analyticsParams.put("IsPartOfOnboarding", this.isPartOfOnboarding);
        if (source.isPresent()) {
            analyticsParams.put("Source", source.get());
        }
    }

    @Override
    public final void onViewAttached(ChallengeIntroView view) {
        ChallengeIntroView introView = (ChallengeIntroView) view;
        // After a 15000 ms delay, ChallengeStateMapper 0 runs on the UI thread.
        Task.delay(15000L)
            .onSuccess(new ChallengeStateMapper(this, 0), Task.UI_THREAD_EXECUTOR, null);

    }

    @Override
    public final Task<DravoVio> loadChallengeData() {
        // The id is read once when the call is made, so a later change to challengePictureUrl does
        // not affect this fetch; DispatchCallback 22 receives the same id.
        String challengePicture = challengePictureUrl;
        ChallengeComponents challengeDataSource = this.challengeDataSource;
        return challengeDataSource.support.fetchDravoVio(challengePicture)
            .onSuccess(new DispatchCallback(22, challengeDataSource, challengePicture));
    }

    @Override
    public final void showInviteResult(boolean isPartOfOnboarding, Challenge feedId, Optional<String> source) {
        setOnboardingParams(source, isPartOfOnboarding);
        // Loads by the Challenge with a null id string; joinChallenge and inviteFriend do the
        // reverse.
        LoadParams challenge = new LoadParams(feedId, null);
        applyState(challenge);
    }

    @Override
    public final void handleChallengeState(ChallengeJoinMode state, boolean isChallengeJoined) {
        // The flag is stored before any task starts, so handleGoalState sees it even while this
        // load is still running.
        this.isChallengeJoined = isChallengeJoined;

        // Read on the calling thread before the background task is created.
        String dravoVioId = dravoVioManager.getCurrentDravoVioId();
        ValueHolder userCompletionSource = new ValueHolder<>();
        ValueHolder storageCompletionSource = new ValueHolder<>();
        ValueHolder configProvider = new ValueHolder<>();
        // The same holder objects go to more than one step: resultSource, configProvider and
        // userCompletionSource reach both ChallengeLoadTask and DailyPledgeScreenTask, and
        // storageCompletionSource reaches CallbackDispatcher and DailyPledgeScreenTask.
        ValueHolder resultSource = new ValueHolder<>();

        Task.callInBackground(new ChallengeLoadTask(
            this,
            resultSource,
            dravoVioId,
            userCompletionSource,
            configProvider
        ))
            .flatMap(new CallbackDispatcher(25, this, configProvider, storageCompletionSource))
            .doOnSuccess(new DailyPledgeScreenTask(this, resultSource, configProvider, userCompletionSource, storageCompletionSource, state, 0));
    }

    @Override
    public final void handleGoalState(ChallengeJoinMode state) {
        // Reuses the flag last stored by handleChallengeState; before any such call it holds the
        // boolean default, false.
        handleChallengeState(state, isChallengeJoined);
    }

    @Override
    public final void joinChallenge(String challengePictureUrl, Optional<String> source, boolean isPartOfOnboarding) {
        setOnboardingParams(source, isPartOfOnboarding);
        LoadParams challenge = new LoadParams(null, challengePictureUrl);
        applyState(challenge);
    }

    @Override
    public final void inviteFriend(String challengePictureUrl, Optional<String> source) {
        // Marks the deeplink path and forces isPartOfOnboarding to false before loading by the id
        // string.
        navigatedFromDeeplink = true;
        setOnboardingParams(source, false);
        LoadParams challenge = new LoadParams(null, challengePictureUrl);
        applyState(challenge);
    }

    // clone() may declare a checked exception; it is rethrown unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T hides the checked type, so the original throwable reaches the caller; no
        // RuntimeException is ever returned.
        throw (T) thrown;
    }

    // Either a feed item or a challenge id string that the intro screen is opened with.
    public abstract static class ChallengeRequest {
        public abstract Challenge getFeedItem();

        public abstract String getSource();
    }
}
