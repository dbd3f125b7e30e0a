/*
 * Feed presenter that loads posts page by page, loads the top-bar and invite cards, handles likes
 * and refreshes. paginationState holds the next-page cursor. Full reloads and setRefreshing clear
 * it, and next-page loads read it. Most work runs as Task chains: background steps produce data
 * and the continuations in this package dispatch the view updates. feed must be set before liking,
 * refreshing or loading the top bar, because those read its id.
 */
package feed2;

import paging.LoadMoreFooter;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.util.RuntimeAssert;

import app.async.ContinuationDispatcher;
import challenge.Challenge;
import app.challenge3.ChallengesConfigProvider;
import loaders.CircleLoader;
import app.tortano.TortaNoViewAction;
import app.repository.RepositoryTaskContinuation;
import app.async.UseCaseContinuation;
import app.datetime.NowSource;
import app.discussion.model.DiscussionFeedTopBarModel;
import app.discussion.model.PostModel;
import app.discussion.model.PostModelFactory;
import app.dispatch4.DispatchingCallback;
import app.feed.FeedRepository;
import app.feed.FeedPage;
import app.feed.FeedResultsPage;
import app.feed4.FeedStage;
import app.solnezo.notifications.SolneZoManager;
import app.solnezo.stats.SolneZoStatsProvider;
import app.profile.ProfilePictureStore;
import app.storage2.UserStorage;
import tasks.Task;
import tasks.Continuation;
import app.ui.listeners.CallbackDispatcher;
import app.wiring2.CategoryRepository;

import auth.AuthStep;
import auth.UserAuthManager;

import analytics.AnalyticsTracker;

import members2.HomeCard;
import members2.LoadMembersUseCase;

import onboarding3.BackgroundTask;

import paging.PagedResults;

import reflect.FeatureFlags;

import text.StringUtils;

import java.util.ArrayList;

public final class FeedPresenter extends FeedPresenterBase {


    /**
     * Read by likePost, unlikePost and onRefresh, and passed to loadFeedTopBar through
     * FeedPostsCallback 1. If it is null, the getId calls throw.
     */
    public Challenge feed;
    /**
     * FeedCacheCallback 1 dispatches its update only while this is non-null.
     */
    public DiscussionFeedTopBarModel feedItem;
    /**
     * Filled from the feedSession argument. The constructor's session argument is a
     * UserAuthManager and goes to the superclass instead.
     */
    public final CategoryRepository session;
    public final SolneZoManager feedStore;
    public final NowSource clock;
    public final PagedResults paginationState;
    /**
     * Wraps paginationState, so clearing paginationState also affects this footer.
     */
    public final LoadMoreFooter scrollState;
    public final ChallengesConfigProvider feedMapper;
    public final ProfilePictureStore feedConfig;
    public final LoadMembersUseCase loadMembersUseCase;
    public final UserStorage subscriptionState;
    public final FeedStage postRepository;
    public final SolneZoStatsProvider notifications;


    public FeedPresenter(FeedRepository feedRepository, CategoryRepository feedSession,
                         SolneZoManager feedStore, AnalyticsTracker analytics, FeedStage postRepository,
                         ProfilePictureStore feedConfig, SolneZoStatsProvider notifications, LoadMembersUseCase loadMembersUseCase,
                         UserAuthManager session, PostModelFactory postModelFactory, ChallengesConfigProvider feedMapper, NowSource clock, UserStorage subscriptionState) {
        super(feedRepository, analytics, session, postModelFactory);


        this.session = feedSession;
        this.feedStore = feedStore;
        this.postRepository = postRepository;
        this.feedConfig = feedConfig;
        this.notifications = notifications;
        this.loadMembersUseCase = loadMembersUseCase;
        // paginationState is created before scrollState because the footer needs it.
        paginationState = new PagedResults(1);
        scrollState = new LoadMoreFooter(paginationState);
        this.feedMapper = feedMapper;
        this.clock = clock;
        this.subscriptionState = subscriptionState;
    }


    @Override
    public Task<Void> unlikePost(PostModel post) {
        String postId = post.getKey();
        String feedId = feed.getId();
        return dependencies.remoteApi.deleteLike(postId).continueWith(new ContinuationDispatcher(12, dependencies, feedId));
    }

    @Override
    public void markUnliked(PostModel item) {
        // Returns nothing, so callers cannot wait for UseCaseContinuation 11 to finish.
        session.loadCategories().continueWith(new UseCaseContinuation(11, this, item));
    }

    @Override
    public Task<Void> likePost(PostModel post) {
        String postId = post.getKey();
        String feedId = feed.getId();
        // Shares ContinuationDispatcher 12 with unlikePost, so both requests finish through the
        // same step for this feed id.
        return dependencies.remoteApi.deletePost(postId).continueWith(new ContinuationDispatcher(12, dependencies, feedId));
    }


    @Override
    public void setRefreshing(boolean shouldShow) {
        // Pagination is cleared first, so the next page load starts from an empty cursor.
        paginationState.clear();
        session.loadCategories()
                .continueWith(new FeedRefreshCallback(this, shouldShow), Task.BACKGROUND_EXECUTOR, null);
    }

    @Override
    public void loadPosts() {
        // CircleLoader runs in the background. Success dispatches DispatchingCallback 24, and
        // CallbackDispatcher 17 takes a failure.
        Task.callInBackground(new CircleLoader(this, 9))
                .map(new DispatchingCallback(this, 24))
                .doOnError(new CallbackDispatcher(this, 17));
    }


    public Task<Void> loadFeedTopBar(Challenge challenge, DravoVio dravoVio) {
        // The flags are refreshed before skipFeedTopBar is read, so the check uses current values.
        FeatureFlags.refresh();
        if (FeatureFlags.skipFeedTopBar) {
            // An already completed null task lets callers chain on it as if the load had run.
            return Task.forResult(null);
        } else {
            HomeCard homeCard = HomeCard.FEED_TOP_BAR;
            return Task.callInBackground(new BackgroundTask(3, challenge, dravoVio, homeCard))
                    .onSuccessTask(new FeedCacheCallback(this, 2))
                    .continueWith(new ContinuationDispatcher(15, this, dravoVio),
                            Task.IMMEDIATE_EXECUTOR, null)
                    .continueWith(new FeedCacheCallback(this, 1),
                            Task.BACKGROUND_EXECUTOR, null);
        }
    }


    /**
     * Same card loading as the top bar, but with no flag check. Errors map to TortaNoViewAction
     * 19.
     */
    public Task<Void> loadInviteCard(Challenge challenge, DravoVio dravoVio) {
        HomeCard homeCard = HomeCard.FEED_INVITE_CARD;
        // Goes through the same background and onSuccessTask steps as loadFeedTopBar.
        // FeedInviteCallback 0 then ends the chain with null.
        return Task.callInBackground(new BackgroundTask(3, challenge, dravoVio, homeCard))
                .onSuccessTask(new FeedCacheCallback(this, 2))
                .continueWith((Continuation) completed -> { if (completed.isFaulted()) new TortaNoViewAction(19).accept(completed.getError()); return null; })
                .continueWith(new FeedInviteCallback(this, 0), Task.IMMEDIATE_EXECUTOR, null);
    }


    public Task<Void> loadPostsFromNetwork(String feedId, boolean reload) {
        Ln.i("FeedPresenter", "Getting list of posts from the network");
        Task<FeedPage> apiPage;
        if (reload) {
            // A reload fetches the first page without using the stored cursor.
            apiPage = dependencies.fetchPostsPage(feedId);
        } else {
            String nextCursor = paginationState.nextCursor;
            if (StringUtils.isEmpty(nextCursor)) {
                // An empty cursor crashes in debug builds. Otherwise an empty FeedResultsPage is
                // used so that the rest of the chain still runs.
                RuntimeAssert.crashInDebug("Cannot perform next page load, post id from last page is null or empty!");
                apiPage = Task.forResult(new FeedResultsPage(0, null, new ArrayList<>()));
            } else {
                apiPage = dependencies.fetchPostsPageAfter(feedId, nextCursor);
            }

        }
        // AuthStep 2 sees every outcome on the immediate executor. RepositoryTaskContinuation 1
        // runs on the background executor only on success, and FeedPostsCallback 2 always ends the
        // chain.
        return apiPage.continueWith(new AuthStep(2, this, reload), Task.IMMEDIATE_EXECUTOR, null)
                .onSuccessTask(new RepositoryTaskContinuation(1, this, reload), Task.BACKGROUND_EXECUTOR)
                .continueWith(new FeedPostsCallback(this, 2));
    }

    @Override
    public void onRefresh() {
        // An empty feed id stops the refresh before pagination is cleared or any load starts.
        if (StringUtils.isEmpty(feed.getId())) {
            RuntimeAssert.crashInDebug("Cannot perform manual refresh, feedId is empty");
            return;
        }

        // Clearing pagination before the reload makes the next page use the cursor from the fresh
        // first page.
        paginationState.clear();

        // FeedInviteCallback 1 runs on the background executor once the network load finishes,
        // whether it succeeded or not.
        loadPostsFromNetwork(feed.getId(), true).continueWith(new FeedInviteCallback(this, 1),
                Task.BACKGROUND_EXECUTOR);

        if (FeatureFlags.isLiveFeedEnabled() && feed != null) {
            // FeedPostsCallback 1 runs only after the categories load succeeds, and it then loads
            // the top bar for the current feed.
            session.loadCategories()
                    .onSuccessTask(new FeedPostsCallback(this, 1),
                            Task.IMMEDIATE_EXECUTOR
                    );
        }
    }


}
