/*
 * Presenter for the aggregated circle feed. Paging state lives in feedState. Initial, refresh and
 * next-page loads run as task chains that move between the background and UI executors, and their
 * results reach the view through runOnView actions such as FeedRefreshCallback and
 * ViewUpdateCallback. While a view is attached, the presenter listens for joined-circle changes,
 * and the base class turns each change into refresh(). Every load entry point also calls
 * updateComposer().
 */
package app.tortano;

import app.ui.dialogs.TaskCallable;
import app.ui.dialogs.TaskDispatcher;
import app.callbacks.CallbackDispatcher;
import g90.SharedCallback;
import app.onboarding2.DispatchCallback;
import app.support3.DispatchingCallback;
import app.tasks2.TaskContinuation;
import app.inappmessage.BackgroundTask;
import app.feed.FeedResultsPage;
import app.feed4.LnLogger;
import app.deeplink3.DeeplinkLauncher;
import app.circles2.CircleTopicsDependencies;
import app.circles5.JoinedCirclesStorage;
import app.circles.config.CircleListConfigProvider;
import app.circles.data.CircleRepository;
import app.feed.FeedRepository;
import analytics.AnalyticsTracker;
import analytics.Analytics;
import auth.AuthStep;
import auth.UserAuthManager;
import app.discussion.model.Keyed;
import app.discussion.model.PostModel;
import app.discussion.model.PostModelFactory;
import content2.AnyScriptContentManager;
import app.datetime.NowSource;
import syririx.SyriRixRepository;
import co.sylavik.app.deeplink.AndroidDeeplinkLaunchData;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.feature.circles.mvp.feed.TortaNoRouter;
import co.sylavik.shared.util.RuntimeAssert;
import paging.LoadMoreFooter;
import paging.PagedResults;
import text.StringUtils;
import tasks.Task;

import java.util.ArrayList;
import java.util.List;

public final class AggregatedFeedPresenter extends AggregatedFeedPresenterBase implements JoinedCirclesStorage.JoinedCirclesChangedListener {
    /**
     * Searched with circleId by updateComposer when the composer flag is on.
     */
    public final CircleRepository composerConfig;
    public final CircleTopicsDependencies featureSync;
    public final DeeplinkLauncher<?> deeplinkLauncher;
    public final TortaNoRouter postConverterFactory;
    public final JoinedCirclesStorage registry;
    /**
     * Becomes true on the first non-null post list, so "Feed Consumed" is tracked at most once for
     * each presenter instance.
     */
    public boolean consumedTracked = false;
    public String circleId;
    /**
     * Chain started by loadInitial. It is consulted only to skip a new initial load while the
     * previous one is still running.
     */
    public Task<List<PostModel>> pendingLoad;
    /**
     * Cleared at the start of each initial load, refresh and onRefresh. Its nextCursor supplies
     * the post id for the next page.
     */
    public final PagedResults feedState = new PagedResults(3);
    /**
     * Wraps the same feedState instance, so footer updates always reflect the current paging
     * state.
     */
    public final LoadMoreFooter viewStateHolder = new LoadMoreFooter(feedState);

    public AggregatedFeedPresenter(
            FeedRepository feedRepository,
            AnalyticsTracker analyticsTracker,
            CircleRepository circleRepository,
            SyriRixRepository feedService,
            JoinedCirclesStorage joinedCirclesStorage,
            TortaNoRouter postConverterFactory,
            DeeplinkLauncher<?> deeplinkLauncher,
            UserAuthManager userAuthManager,
            PostModelFactory postModelFactory,
            AnyScriptContentManager anyScriptContentManager,
            NowSource nowSource,
            Feature feature,
            CircleListConfigProvider circleListConfigProvider,
            CircleTopicsDependencies featureSync) {
        super(
                feedRepository,
                analyticsTracker,
                userAuthManager,
                postModelFactory,
                anyScriptContentManager,
                nowSource,
                feature,
                feedService,
                circleListConfigProvider);
        this.composerConfig = circleRepository;
        this.postConverterFactory = postConverterFactory;
        this.deeplinkLauncher = deeplinkLauncher;
        this.registry = joinedCirclesStorage;
        this.featureSync = featureSync;
    }

    @Override
    public final void onViewAttached(AggregatedFeedView view) {
        // Joined-circle changes reach onJoinedCirclesChanged in the base class, which calls
        // refresh(). onViewDetached removes this same registration.
        this.registry.addListener(this);
    }

    @Override
    public final void onViewDetached(AggregatedFeedView view) {
        this.registry.removeListener(this);
    }

    @Override
    public final Task<Void> likePost(PostModel post) {
        return this.feedService.likePost(post);
    }

    @Override // run once a like is saved
    public final void markUnliked(PostModel post) {
        // Properties come from the post's image circle id and name, the post id, and a fixed type
        // "Circle Feed".
        Analytics.EventProperties eventProperties =
                new Analytics.EventProperties("ParentId", post.getImage().getCircleId(), "ParentName", post.getImage().getCircleName(), "Id", post.getId(), "Type", "Circle Feed");
        // PostType is added only when the post has a category. A post without one is still
        // tracked, just without that key.
        if (post.getCategory() != null) {
            eventProperties.put("PostType", post.getCategory().getId());
        }
        analytics.trackEvent("Feed Post Liked", eventProperties);
    }

    @Override
    public final Task<Void> unlikePost(PostModel post) {
        return this.feedService.unlikePost(post);
    }

    @Override
    public final void openCreateCircle(String source, AndroidDeeplinkLaunchData data) {
        analytics.track("Create Circle Button Clicked");
        this.deeplinkLauncher.launchDeeplink(source, data);
    }

    @Override
    public final void loadInitial(boolean forced) {
        Task<List<PostModel>> pending = this.pendingLoad;
        // A new load is skipped only while the previous one is still running. For example, a
        // second call during a load returns here, but a call after that load completes, fails or
        // is cancelled starts over.
        if (pending != null && !pending.isFaulted() && !this.pendingLoad.isCancelled() && !this.pendingLoad.isCompleted()) {
            Ln.d("AggregatedFeedPresenter", "onInitialLoad skipped, already in progress!");
            return;
        }
        Ln.d("AggregatedFeedPresenter", "onInitialLoad()");
        final PagedResults pagedResults = this.feedState;
        // Cleared before the chain starts, so the background callable always begins from empty
        // paging state.
        pagedResults.clear();
        // The background callable runs first. The success-only step runs only if it succeeded. The
        // next step runs on the background executor either way, and the final step runs on the UI
        // thread. The whole chain is kept in pendingLoad for the guard above.
        this.pendingLoad = Task.callInBackground(new TaskCallable(10, this, pagedResults))
                .onSuccessTask(new TaskContinuation(this, 17))
                .continueWithTask(new TaskDispatcher(this, 19), Task.BACKGROUND_EXECUTOR, null)
                .continueWith(new DispatchingCallback(this, 16), Task.UI_THREAD_EXECUTOR);
        // Runs right away, not after the load finishes.
        updateComposer();
    }

    @Override
    public final void refresh() {
        this.feedState.clear();
        // Cached posts are converted on a background thread by FeedLoadCallback mode 1, which
        // calls transformPosts with version 0, before the two subscribers receive them. This path
        // never sets pendingLoad, so loadInitial's guard does not cover it.
        this.feedService
                .getCachedPosts()
                .continueWithTask(new FeedLoadCallback(this, 1), Task.BACKGROUND_EXECUTOR, null)
                .subscribe(
                        new SharedCallback(this, 7),
                        new CallbackDispatcher(26));
        updateComposer();
    }

    @Override
    public final void onRefresh() {
        this.feedState.clear();
        // isRefresh true always fetches the first timeline page and ignores the cursor. fromCache
        // false means a failure leaves the refresh indicator as it is.
        loadFeedPage(false, true)
                .continueWith(new FeedLoadCallback(this, 0), Task.UI_THREAD_EXECUTOR);
        updateComposer();
    }

    public final List transformPosts(int version, List posts) {
        // A new logger is created on every call and used to choose the converter.
        LnLogger logger = new LnLogger(null);
        return this.postConverterFactory.selectFeed(logger).transform(version, posts);
    }

    public final void updateComposer() {
        // When the flag is off, a background task runs in place of the circle lookup.
        if (!feature.evaluateFlag("post_composer_in_aggregated_feed")) {
            Task.call(new BackgroundTask(this, 9));
            return;
        }
        // The circle lookup uses the current circleId value at the time of the call.
        composerConfig.findCircle(this.circleId).doOnSuccess(new DispatchCallback(this, 17));
    }

    public final void showFeedPosts(AggregatedFeedView view, List<? extends Keyed> posts, boolean append) {
        // A null list does nothing, not even stopping the refresh indicator.
        if (posts != null) {
            if (!this.consumedTracked) {
                this.consumedTracked = true;
                Analytics.EventProperties eventProperties = new Analytics.EventProperties("Type", "Aggregated Feed");
                analytics.trackEvent("Feed Consumed", eventProperties);
            }
            view.stopRefreshing();
            // append is true for pages after the first: the posts are added to the list. Otherwise
            // they replace it, along with the posting and commenting flag.
            if (append) {
                view.appendPosts(posts);
            } else {
                view.showPosts(posts, this.feature.evaluateFlag("circles_posting_and_commenting"));
            }
        }
    }

    public final Task<List<? extends Keyed>> loadFeedPage(boolean fromCache, boolean isRefresh) {
        SyriRixRepository feedService = this.feedService;
        Task loadTask;
        // A refresh always loads the first timeline page. A next-page load continues from the
        // cursor left by the last page.
        if (isRefresh) {
            loadTask = feedService.getTimeline();
        } else {
            String postId = this.feedState.nextCursor;
            // With no cursor, debug builds crash. Otherwise the chain continues with an empty
            // page, so its later steps still run.
            if (StringUtils.isEmpty(postId)) {
                RuntimeAssert.crashInDebug("Cannot perform next page load, post id from last page is null or empty!");
                ArrayList list = new ArrayList<>();
                loadTask = Task.forResult(new FeedResultsPage(0, null, list));
            } else {
                loadTask = feedService.getTimelinePage(postId);
            }
        }
        // AuthStep runs on the background executor, and the load handler then runs on the UI
        // thread.
        return loadTask.continueWith(new AuthStep(1, this, isRefresh), Task.BACKGROUND_EXECUTOR, null)
                .continueWith(new AggregatedFeedLoadHandler(this, fromCache, isRefresh), Task.UI_THREAD_EXECUTOR);
    }
}
