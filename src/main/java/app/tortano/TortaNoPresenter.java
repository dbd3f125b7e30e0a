/*
 * Drives a circle's feed screen: it loads the circle config and members header, pages the posts
 * and handles join, leave, notification and like actions. loadFeed is the entry point: it records
 * currentCircleId, starts the config fetch and runs the background chain that fills the first
 * page. fetchFeedPage and onRefresh later read that id, so they depend on loadFeed having run.
 * Shared state includes feedPager, which onRefresh clears; feedConsumed, which limits the consumed
 * event to one send; and cachedCircle, which saves a remote members request. Most work runs in
 * background tasks whose final step is switched back to the UI thread.
 */
package app.tortano;

import paging.LoadMoreFooter;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.feature.circles.mvp.feed.TortaNoRouter;
import co.sylavik.shared.util.RuntimeAssert;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import app.callbacks2.ActionDispatcher;
import app.circles.config.CircleListConfigProvider;
import app.circles.data.CircleRepository;
import app.circles2.CircleCallback;
import app.circles2.CircleTopicSubscriptions;
import app.circles2.CircleTopicsSyncDependencies;
import app.circles2.JoinCircleHolder;
import app.circles2.JoinCircleInputFactory;
import app.circles2.JoinCircleSilentlyParameters;
import app.circles2.JoinCircleUseCase;
import app.circles3.TorsaBexWizardLoader;
import app.circles5.JoinedCirclesStorage;
import app.datetime.NowSource;
import app.discussion.model.Keyed;
import app.discussion.model.PostModel;
import app.discussion.model.PostModelFactory;
import app.feed.FeedRepository;
import app.onboarding2.DispatchCallback;
import app.onboarding2.OnBoardingSceneCallback;
import app.onboarding2.OnboardingActionTask;
import app.store.MultiCaseCallable;
import app.storage2.UserStorage;
import app.support3.DispatchingCallback;
import app.tasks2.SwitchTask;
import app.tasks2.TaskContinuation;
import app.ui.dialogs.TaskCallable;
import app.ui.dialogs.TaskDispatcher;
import auth.UserAuthManager;
import callbacks.SyncSuccessCallback;
import circle.CircleConfig;
import dorrero.MembersPage;
import app.circles.model.Circle;
import app.circles.model.CircleModel;
import app.circles.model.CircleOrigin;
import syririx.SyriRixRepository;
import content2.AnyScriptContentManager;
import events.NotificationEvent;
import app.purchase.PageLoader;
import onboarding.OnboardingStep2;
import onboarding.OnboardingStore;
import paging.PagedResults;
import tasks.Task;
import tasks.Continuation;
import tasks.ValueHolder;
import java.util.List;
import java.util.Optional;

/**
 * Overrides applyLike and applyUnlike to run in the background, and keeps private helpers so the
 * joined-circle path can still reach the base versions.
 */
public final class TortaNoPresenter extends AbstractTortaNoPresenter {
    /**
     * The circle's members page (the feed's header) once loaded. When null, the circle config
     * continuation requests it remotely instead of reusing this value.
     */
    public MembersPage cachedCircle = null;
    public final CircleRepository circleRepository;
    /**
     * Null until the first loadFeed; that null state is how loadFeed detects the first open of the
     * screen.
     */
    public String currentCircleId;
    /**
     * Paging state for the feed, created once and emptied by onRefresh before reloading.
     */
    public final PagedResults feedPager;
    /**
     * Wraps feedPager, so it reflects the same paging state.
     */
    public final LoadMoreFooter feedListState;
    /**
     * Set to true by the first non-empty list in markFeedConsumed and not reset in this class, so
     * "Feed Consumed" is logged once per presenter.
     */
    public boolean feedConsumed = false;
    public final JoinCircleHolder joinHolder;
    public final JoinCircleInputFactory joinInputFactory;
    public final JoinedCirclesStorage joinedCircles;
    public final OnboardingStore onboardingStore;
    public final TortaNoRouter router;
    public final TorsaBexWizardLoader setupWizardLoader;
    public final CircleTopicsSyncDependencies topicsSyncDependencies;
    public final CircleTopicSubscriptions topicSubscriptions;
    public final UserStorage userStorage;

    public TortaNoPresenter(FeedRepository feedRepository, AnalyticsTracker analyticsTracker, CircleRepository circleRepository2, SyriRixRepository syriRixRepository, JoinCircleInputFactory joinCircleInputFactory, JoinCircleHolder joinCircleHolder, TortaNoRouter circleRouter, TorsaBexWizardLoader torsaBexWizardLoader, CircleTopicsSyncDependencies circleTopicsSyncDependencies, OnboardingStore onboardingStore2, JoinedCirclesStorage joinedCirclesStorage, CircleTopicSubscriptions circleTopicSubscriptions2, UserAuthManager userAuthManager, PostModelFactory postModelFactory, Feature feature, AnyScriptContentManager anyScriptContentManager, NowSource nowSource, CircleListConfigProvider circleListConfigProvider, UserStorage userStorage2) {
        super(feedRepository, analyticsTracker, userAuthManager, postModelFactory, anyScriptContentManager, nowSource, feature, syriRixRepository, circleListConfigProvider);
        this.circleRepository = circleRepository2;
        this.joinInputFactory = joinCircleInputFactory;
        this.joinHolder = joinCircleHolder;
        this.router = circleRouter;
        this.setupWizardLoader = torsaBexWizardLoader;
        this.topicsSyncDependencies = circleTopicsSyncDependencies;
        this.onboardingStore = onboardingStore2;
        this.joinedCircles = joinedCirclesStorage;
        this.topicSubscriptions = circleTopicSubscriptions2;
        this.userStorage = userStorage2;
        // The pager is created before feedListState because the footer is built from it.
        this.feedPager = new PagedResults(3);
        this.feedListState = new LoadMoreFooter(this.feedPager);
    }

    // Runs the base like handling directly only for posts of joined circles.
    public static NotificationEvent dispatchJoinedPostLike(TortaNoPresenter presenter, PostModel postModel) {
        if (presenter.isCircleJoined(postModel)) {
            presenter.callSuperApplyLike(postModel);
        } else {
            // Posts of circles the user has not joined are handed to a background callable instead
            // of the base handling.
            Task.callInBackground(new MultiCaseCallable(7, presenter, postModel));
        }
        return NotificationEvent.INSTANCE;
    }

    // Runs the base unlike handling directly only for posts of joined circles.
    public static NotificationEvent dispatchJoinedPostUpdate(TortaNoPresenter presenter, PostModel postModel) {
        if (presenter.isCircleJoined(postModel)) {
            presenter.callSuperApplyUnlike(postModel);
        } else {
            Task.callInBackground(new TaskCallable(9, presenter, postModel));
        }
        return NotificationEvent.INSTANCE;
    }

    @Override // app.postaction.LikePresenter
    public final Task<Void> likePost(PostModel postModel) {
        return feedService.likePost(postModel);
    }

    @Override // app.postaction.LikePresenter, run once a like is saved
    public final void markUnliked(PostModel postModel) {
        Analytics.EventProperties eventProperties = new Analytics.EventProperties("ParentId", postModel.getImage().getCircleId(), "ParentName", postModel.getImage().getCircleName(), "Id", postModel.getKey(), "Type", "Circle Feed");
        if (postModel.getCategory() != null) {
            eventProperties.put("PostType", postModel.getCategory().getId());
        }
        this.analytics.trackEventLogged("Feed Post Liked", eventProperties);
    }

    @Override // app.postaction.LikePresenter
    public final Task<Void> unlikePost(PostModel postModel) {
        return feedService.unlikePost(postModel);
    }

    @Override // app.tortano.AbstractTortaNoPresenter
    public final void applyLike(PostModel postModel) {
        // The like is handled by LoadCallable kind 0 in the background; applyUnlike uses kind 1.
        Task.callInBackground(new LoadCallable(this, postModel, 0));
    }

    @Override // app.tortano.AbstractTortaNoPresenter
    public final void loadCircle(String str) {
        // The details result first goes through DispatchingCallback 17, then through
        // TortaNoHandler kind 0 on the UI thread.
        this.circleRepository.getCircleDetails(str).continueWith(new DispatchingCallback(this, 17)).continueWith(new TortaNoHandler(this, str, 0), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override // app.tortano.AbstractTortaNoPresenter
    public final void openCircleDetail(String str, String str2) {
        // FeedDispatcher(0) scrolls the TortaNoView to the top before the request starts.
        runOnView(new FeedDispatcher(0));
        CircleTopicsSyncDependencies topicsSyncDependencies = this.topicsSyncDependencies;
        // Calls leaveCircle through the topics-sync dependencies' repository; success goes through
        // ActionDispatcher 3 and SyncSuccessCallback 6 to PostErrorHandler kind 1, and errors go
        // to ErrorHandler kind 1.
        topicsSyncDependencies.circleRepository.leaveCircle(str).doOnSuccess(new ActionDispatcher(3, topicsSyncDependencies, str, str2)).onSuccess(new SyncSuccessCallback(topicsSyncDependencies, 6)).subscribe(new PostErrorHandler(this, str, 1), new ErrorHandler(this, 1));
    }

    @Override // app.tortano.AbstractTortaNoPresenter
    public final void setCircleJoined(String str, boolean z) {
        // When z is false the feed reloads without calling the repository. When z is true
        // isJoined runs first: true reloads the feed, and false starts a silent join instead.
        if (!z || this.circleRepository.isJoined(str)) {
            loadFeed(str);
        } else {
            // FeedDispatcher(1) shows the loading indicator while the silent join is in progress.
            runOnView(new FeedDispatcher(1));
            // The join carries no notification preference, because the parameters hold
            // Optional.empty().
            JoinCircleSilentlyParameters joinCircleSilentlyParameters = new JoinCircleSilentlyParameters(str, Optional.empty());
            JoinCircleUseCase joinUseCase = this.joinHolder.joinUseCase;
            joinUseCase.join(joinCircleSilentlyParameters.circleId, joinCircleSilentlyParameters.notificationEnabled, true, CircleOrigin.UNKNOWN, true).subscribe(new PostErrorHandler(this, str, 0), new ErrorHandler(this, 0));
        }
    }

    @Override // app.tortano.AbstractTortaNoPresenter
    public final void updateCircleMember(String str, String str2, boolean z) {
        // Only circles already in the joined store can be updated; otherwise it asserts in debug
        // builds and returns without changes.
        Optional<Circle> findCircle = this.joinedCircles.findCircle(str);
        if (!findCircle.isPresent()) {
            RuntimeAssert.crashInDebug("TortaNoPresenter", "Called onNotificationStateChanged for a non joined circle");
            return;
        }
        CircleModel.Builder builder = findCircle.get().toBuilder();
        builder.setNotificationsEnabled(z);
        // The rebuilt circle replaces the stored one before the topic subscriptions refresh, so
        // the refresh reads the new notification flag.
        this.joinedCircles.addCircle(builder.build());
        this.topicSubscriptions.updateSubscriptions();
        // Only turning notifications on is logged; turning them off sends no event.
        if (z) {
            this.analytics.trackEventLogged("Circle Daily Notif Activated", new Analytics.EventProperties("Id", str, "Name", str2));
        }
    }

    @Override // app.tortano.AbstractTortaNoPresenter
    public final void leaveCircle(String circleId) {
        // Leaving closes the screen; a failure leaves it open.
        this.circleRepository.leaveCircle(circleId).subscribe(
                event -> runOnView(view -> ((TortaNoView) view).close()),
                error -> co.sylavik.shared.Ln.w("TortaNoPresenter", error, "Cannot leave circle %s", circleId));
    }

    @Override // app.tortano.AbstractTortaNoPresenter
    public final void onPostClicked(PostModel postModel) {
        // Clicks and likes share ReloadCallable, told apart by the boolean: true for a click,
        // false for a like.
        Task.callInBackground(new ReloadCallable(this, postModel, true, 0));
    }

    @Override // app.tortano.AbstractTortaNoPresenter
    public final void onPostLiked(PostModel postModel) {
        Task.callInBackground(new ReloadCallable(this, postModel, false, 0));
    }

    @Override // app.tortano.AbstractTortaNoPresenter
    public final void markNotificationStepDone() {
        this.onboardingStore.markStepDone(OnboardingStep2.STEP_SUBSCRIBE_NOTIFICATION);
    }

    public final boolean isCircleJoined(PostModel postModel) {
        // Membership is decided by the circle id on the post's image being among the joined ids.
        return this.joinedCircles.getJoinedCircleIds().contains(postModel.getImage().getCircleId());
    }

    public final void fetchCircleConfig(String str, boolean z) {
        // The flag z reaches TortaNoTask kind 0 on the UI thread, where true logs "Circle Opened".
        this.circleRepository.getCircleDetails(str).continueWith(new TaskDispatcher(this, 20)).continueWith(new TortaNoTask(this, str, z, 0), Task.UI_THREAD_EXECUTOR);
    }

    public final void loadFeed(String str) {
        // Computed before currentCircleId is overwritten, so it is true only on the first call.
        // For example, loadFeed("a") passes true, and a later loadFeed("b") passes false.
        boolean z = this.currentCircleId == null;
        this.currentCircleId = str;
        fetchCircleConfig(str, z);
        // Two holders for values that the chain fills in; the second starts as Optional.empty() so
        // it has a value even if its step never runs.
        ValueHolder taskCompletionSource2 = new ValueHolder();
        ValueHolder taskCompletionSource22 = new ValueHolder(Optional.empty());
        // TortaNoViewAction(1) runs before the background chain starts.
        runOnView(new TortaNoViewAction(1));
        // Errors and cancellation are caught before handle, whose success step receives both completion
        // sources.
        Task.callInBackground(new TaskCallable(10, this, this.feedPager)).onSuccessTask(new TorsaBexCardTask(this, str, 0)).doOnSuccess(new FeedSortCallback(taskCompletionSource2)).onSuccessTask(new TortaNoHandler(this, str, 1)).doOnSuccess(new CircleCallback(taskCompletionSource22, 2)).onSuccessTask(new TorsaBexCardTask(this, str, 1)).onSuccess(new DispatchCallback(this, 18)).onSuccess(new SwitchTask(this, 20)).handle(new ActionDispatcher(7, this, taskCompletionSource22, taskCompletionSource2), new TortaNoResultCallback(this, 1));
    }

    /**
     * A null or empty list does nothing, not even the view update.
     */
    public final void markFeedConsumed(List<? extends Keyed> list, CircleConfig circleConfig, boolean z) {
        if (list != null && !list.isEmpty()) {
            if (!this.feedConsumed) {
                this.feedConsumed = true;
                Analytics.EventProperties eventProperties = new Analytics.EventProperties("Type", "Circle Feed", "Id", this.currentCircleId);
                // The circle name is added to the event only when a config is available.
                if (circleConfig != null) {
                    eventProperties.put("Name", circleConfig.getName());
                }
                this.analytics.trackEventLogged("Feed Consumed", eventProperties);
            }
            // Runs for every non-empty list, including those after the first.
            runOnView(new OnBoardingSceneCallback(this, z, list, 2));
        }
    }

    /**
     * Reads currentCircleId, so loadFeed must have set it. The details pass through PageLoader
     * kind 1, TortaNoTask2 on the background executor and OnboardingActionTask, then reach
     * CachedFeedTask on the UI thread with z and both holders.
     */
    public final Task<List<? extends Keyed>> fetchFeedPage(boolean z, boolean z2) {
        ValueHolder taskCompletionSource2 = new ValueHolder();
        ValueHolder taskCompletionSource22 = new ValueHolder();
        return this.circleRepository.getCircleDetails(this.currentCircleId).onSuccessTask(new PageLoader(this, taskCompletionSource2, true, 1)).continueWith(new TortaNoTask2(0, this, true), Task.BACKGROUND_EXECUTOR, null).onSuccessTask((Continuation) completed -> new OnboardingActionTask(this, taskCompletionSource22, true, 1).onResult(completed.getResult())).continueWith(new CachedFeedTask(this, z, taskCompletionSource22, taskCompletionSource2), Task.UI_THREAD_EXECUTOR);
    }

    @Override // app.tortano.AbstractTortaNoPresenter
    public final void applyUnlike(PostModel postModel) {
        Task.callInBackground(new LoadCallable(this, postModel, 1));
    }

    @Override // post.list.PostListPresenter
    public final void onRefresh() {
        // The pager is emptied before the fetch so paging restarts from the beginning.
        this.feedPager.clear();
        fetchFeedPage(false, true).continueWith(new TaskContinuation(this, 18), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Gives the static like helper access to the base applyLike, because this class overrides
     * applyLike to run it in the background.
     */
    private void callSuperApplyLike(PostModel postModel) {
        super.applyLike(postModel);
    }

    private void callSuperApplyUnlike(PostModel postModel) {
        super.applyUnlike(postModel);
    }
}
