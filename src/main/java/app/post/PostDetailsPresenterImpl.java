/*
 * Loads and acts on one post's details through a swappable loading strategy: posts whose getImage
 * returns a CircleInfo use CirclePostLoadingStrategy, and the rest use SolneZoLoadingStrategy.
 * deleteComment, sendReply and submitComment each replace loadingStrategy and start its load.
 * reportPost then uses the current strategy, so one of those three must have run first. Actions
 * that need a user check networkMonitor.needsSignIn or go through AuthCallable tasks. A PostAction
 * can be parked in deferredAction, written to and read back from a state map, and replayed by
 * refreshPost.
 */
package app.post;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import app.async.ContinuationDispatcher;
import app.ui.listeners.CallbackDispatcher;
import checks.Checks;
import app.tortano.PledgeCardAction;
import app.circles.data.CircleRepository;
import syririx.SyriRixRepository;
import app.coaching7.CoachingActionDispatcher;
import app.datetime.NowSource;
import app.dispatch5.CallbackDispatcher2;
import app.dispatch5.FeedTypeUtils;
import app.discussion.model.Author;
import app.discussion.model.OutgoingCommentModel;
import app.discussion.model.PostBase;
import app.discussion.model.PostModel;
import app.discussion.model.PostModelFactory;
import app.discussion.model.ReportReason;
import app.failure.FailureCallback;
import app.feed.FeedRepository;
import app.feed4.PostAttachmentResolver;
import app.inappmessage.BackgroundTask;
import app.solnezo.notifications.SolneZoManager;
import app.loader.Dispatcher;
import app.paging.PageSize;
import app.postaction.PostAction;
import app.profile.ProfilePictureStore;
import app.report.ReportResultCallback;
import app.support3.DeepLinkResultContinuation;
import app.support3.DispatchingCallback;
import app.tasks2.DispatchCallback;
import app.tasks2.TaskContinuation;
import app.tasks2.TaskDispatcher;
import g90.SharedCallback;
import onboarding3.TaskDispatcher2;
import text.StringUtils;
import app.wiring2.CategoryRepository;

import auth.UserAuthManager;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.util.RuntimeAssert;

import pledge.CircleInfo;

import app.storage2.UserStorage;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import tasks.ValueHolder;
import tasks.Task;
import tasks.TaskCompletionSource;

public final class PostDetailsPresenterImpl extends PostDetailsPresenter {

    public final CategoryRepository solneZoProvider;
    public final SolneZoManager postCache;
    public final UserAuthManager networkMonitor;
    public final AnalyticsTracker analytics;
    public final SyriRixRepository postStore;
    public final FeedRepository dataSource;
    public final ProfilePictureStore navigator;
    public final UserStorage session;
    public final CircleRepository circleManager;
    public final NowSource preferences;
    public final Feature features;
    public final PostAttachmentResolver dispatcher;
    public final PostModelFactory postUpdater;
    public final PostDetailsEvents view;
    /**
     * Set by addDeferredAction and restoreState, and read by refreshPost and saveState. Nothing
     * shown clears it, so each refreshPost call replays the same action again.
     */
    public PostAction deferredAction;

    public boolean loading;
    public static final PageSize PAGE_SIZE = new PageSize(8);
    /** Orders comments oldest first, by creation time. */
    public static final java.util.Comparator<PostModel> COMPARATOR = java.util.Comparator.comparing(PostModel::getCreatedAt);
    /**
     * Null until deleteComment, sendReply or submitComment assigns it. Each of those discards the
     * previous strategy, and reportPost dereferences it directly.
     */
    public LoadingStrategy loadingStrategy;
    /**
     * While this is non-null, replyToComment only shows a dialog and stops. flagComment and
     * loadInitialData reset it to null.
     */
    public OutgoingCommentModel pendingComment;

    public PostModel currentPost;

    public PostDetailsPresenterImpl(FeedRepository dataSource,
                          UserStorage session,
                          CategoryRepository solneZoProvider,
                          AnalyticsTracker analytics,
                          ProfilePictureStore navigator,
                          SolneZoManager postCache,
                          PostAttachmentResolver dispatcher,
                          CircleRepository circleManager,
                          SyriRixRepository postStore,
                          UserAuthManager networkMonitor,
                          NowSource preferences,
                          PostModelFactory updater,
                          Feature features,
                          PostDetailsEvents view) {

        this.dataSource = dataSource;
        this.session = session;
        this.solneZoProvider = solneZoProvider;
        this.analytics = analytics;
        this.navigator = navigator;
        this.postCache = postCache;
        this.dispatcher = dispatcher;
        this.circleManager = circleManager;
        this.postStore = postStore;
        this.networkMonitor = networkMonitor;
        this.preferences = preferences;
        this.postUpdater = updater;
        this.features = features;
        this.view = view;
    }

    @Override
    public final void deleteComment(final PostModel post) {
        // The dialog task is queued on the UI thread before the strategy is chosen, so it does not
        // wait for any loading.
        Task.call(new ShowDialogTask(this, 3), Task.UI_THREAD_EXECUTOR, null);

        final CircleInfo circleInfo = post.getImage();

        // A CircleInfo from getImage marks a circle post. Only circle posts also run
        // showCirclePrompt, and for the rest the post's id becomes the SolneZo challengeId.
        if (circleInfo != null) {
            loadingStrategy = new CirclePostLoadingStrategy(post);
            showCirclePrompt(circleInfo.getCircleId());
        } else {
            loadingStrategy = new SolneZoLoadingStrategy(post);
        }

        // Both branches above assign a fresh strategy, so this check holds on this path.
        Checks.checkNotNullMessage(loadingStrategy, "LoadingStrategy must be initialized at this point");

        // The Task returned by load is not kept. The PostActionTask below is queued right away and
        // is not chained after the load finishes.
        loadingStrategy.load();

        Task.call(new PostActionTask(this, post, 0), Task.UI_THREAD_EXECUTOR, null);
    }

    // region LoadingStrategy
    public abstract class LoadingStrategy {

        /** The presenter this strategy loads for. */
        public final PostDetailsPresenterImpl presenter = PostDetailsPresenterImpl.this;

        /**
         * Chains the strategy's loadFromCache2 result into two continuations that share source2,
         * with the second on the UI thread. It returns the end of that chain, not source2's task.
         * In the shown code only CirclePostLoadingStrategy.load calls it, and only when there is
         * no seed post.
         */
        public final Task<Void> loadStrategyData() {
            final TaskCompletionSource<Void> source2 = new TaskCompletionSource<>();

            return loadFromCache2()
                    .continueWith(new DispatchCallback(13, this, source2))
                    .continueWith(new ContinuationDispatcher(14, this, source2), Task.UI_THREAD_EXECUTOR);

        }

        /**
         * Subclasses supply the like, unlike, analytics and load operations. The presenter only
         * calls them through loadingStrategy, so callers never branch on the post source.
         */
        public abstract Task<Void> addLike2(PostModel post);

        public abstract Task<Void> deleteLike2(PostModel post);

        public abstract Analytics.EventProperties getAnalyticsProperties(PostModel post);

        public abstract Task<Void> load();

        public abstract Task<Optional<PostModel>> loadFromCache2();

        public abstract Task<Optional<PostModel>> loadFromRemote2();

    }

    /**
     * Loads a post by chaining the categories load from solneZoProvider through LikeChainStep.
     * Step 1 fills uid, parentName and parentType, and step 0 uses uid for a postCache background
     * task.
     */
    public final class SolneZoLoadingStrategy extends LoadingStrategy {
        // the enclosing presenter, reachable from LikeChainStep
        public final PostDetailsPresenterImpl presenter = PostDetailsPresenterImpl.this;
        /**
         * Starts empty and stays empty until LikeChainStep step 1 copies the loaded DravoVio's uid
         * into it.
         */
        public String uid = "";
        public final String challengeId;
        /**
         * Filled from the DravoVio title by LikeChainStep step 1. It is sent as ParentName in
         * analytics, so events made before that step carry the empty initial value.
         */
        public String parentName = "";
        /**
         * Filled from getCtaColor of the loaded DravoVio.
         */
        public String parentType = "";
        /**
         * Starts null. loadFromCache2, loadFromRemote2, addLike2 and deleteLike2 each fail their
         * not-null check until it holds a feed id.
         */
        public String currentDiscussionFeedId;
        public final PostModel seedPost;
        public final String feedId;

        /**
         * Without a seed post, load finishes with the DispatchingCallback branch instead of the
         * seed-post branch.
         */
        public SolneZoLoadingStrategy(String challengeId, String feedId) {
            this.challengeId = challengeId;
            this.feedId = feedId;
            this.seedPost = null;
        }

        /**
         * The challengeId is the seed post's own id and feedId stays null. Because seedPost is
         * set, load takes the TaskDispatcher branch.
         */
        public SolneZoLoadingStrategy(PostModel seedPost) {
            this.challengeId = seedPost.getId();
            this.seedPost = seedPost;
            this.feedId = null;
        }

        @Override
        public final Task<Optional<PostModel>> loadFromCache2() {
            Checks.checkNotNullMessage(currentDiscussionFeedId,
                    "loadFromCache() called when currentDiscussionFeedId is null");

            // The cache and remote loads send the same findPost request and both map it through
            // SharedCallback. They differ only in the third argument, true here and false in
            // loadFromRemote2.
            return dataSource.remoteApi.findPost(challengeId, currentDiscussionFeedId, true)
                    .map(new SharedCallback(dataSource, 14));
        }

        @Override
        public final Task<Optional<PostModel>> loadFromRemote2() {
            Checks.checkNotNullMessage(currentDiscussionFeedId,
                    "loadFromRemote() called when currentDiscussionFeedId is null");

            return dataSource.remoteApi.findPost(challengeId, currentDiscussionFeedId, false)
                    .map(new SharedCallback(dataSource, 14));
        }

        @Override
        public final Task<Void> addLike2(PostModel post) {
            Checks.checkNotNullMessage(currentDiscussionFeedId,
                    "addLike() called when currentDiscussionFeedId is null");

            // The request goes out through remoteApi.deletePost with the post id. The follow-up
            // continuation receives dataSource and the current feed id.
            return dataSource.remoteApi.deletePost(post.getId())
                    .then(new ContinuationDispatcher(12, dataSource, currentDiscussionFeedId));
        }

        @Override
        public final Task<Void> deleteLike2(PostModel post) {
            Checks.checkNotNullMessage(currentDiscussionFeedId,
                    "deleteLike() called when currentDiscussionFeedId is null");

            return dataSource.remoteApi.deleteLike(post.getId())
                    .then(new DispatchCallback(11, dataSource, currentDiscussionFeedId));
        }

        @Override
        public final Analytics.EventProperties getAnalyticsProperties(PostModel post) {
            // Type is always "Live Challenge Feed" and ParentId is the feed id. With a feed id
            // "f1" and post id "p9", the properties are ParentId=f1, ParentName=parentName, Id=p9,
            // Type=Live Challenge Feed.
            Analytics.EventProperties properties = new Analytics.EventProperties(
                    "ParentId", currentDiscussionFeedId,
                    "ParentName", parentName,
                    "Id", post.getId(),
                    "Type", "Live Challenge Feed");

            return properties;
        }

        @Override
        public final Task<Void> load() {
            // Order matters: LikeChainStep step 1 copies uid, parentName and parentType from the
            // loaded DravoVio, and step 0 then reads uid, so swapping them would start the
            // postCache call with the empty initial uid.
            Task task = solneZoProvider.loadCategories()
                    .onSuccess(new LikeChainStep(this, 1))
                    .onSuccessTask(new LikeChainStep(this, 0))
                    .onSuccess(new TaskContinuation(this, 20));

            // The seed post decides which final continuation runs, and exactly one of the two is
            // appended to the chain.
            if (seedPost != null) {
                task = task.onSuccess(new app.ui.dialogs.TaskDispatcher(this, 22));
            } else {
                task = task.onSuccess(new DispatchingCallback(this, 18));
            }
            return task;
        }
    }

    /**
     * Loads circle posts from postStore by postId and circleId, and likes or unlikes them directly
     * through postStore.
     */
    public final class CirclePostLoadingStrategy extends LoadingStrategy {

        public final String postId;
        public final String circleId;
        public final PostModel seedPost;

        public CirclePostLoadingStrategy(String postId, String circleId) {
            this.postId = postId;
            this.circleId = circleId;
            this.seedPost = null;
        }

        /**
         * Requires the post to carry a CircleInfo, or the check fails before any field is set. The
         * circleId comes from that CircleInfo rather than from a caller.
         */
        public CirclePostLoadingStrategy(PostModel post) {
            final CircleInfo circleInfo = post.getImage();

            Checks.checkNotNullMessage(circleInfo, "CirclePostLoadingStrategy created in a " +
                    "context of a non Circle Post");

            this.postId = post.getId();
            this.circleId = circleInfo.getCircleId();
            this.seedPost = post;
        }

        @Override
        public final Task<Optional<PostModel>> loadFromCache2() {
            // loadFromCache2 maps to getRepliesFresh and loadFromRemote2 to getReplies, both keyed
            // by the same postId and circleId.
            return postStore.getRepliesFresh(postId, circleId);
        }

        @Override
        public final Task<Optional<PostModel>> loadFromRemote2() {
            return postStore.getReplies(postId, circleId);
        }

        @Override
        public final Task<Void> load() {

            // With a seed post, loading goes straight to loadCachedPost by the post's id and skips
            // loadStrategyData and its cache continuations.
            if (seedPost != null) {
                return loadCachedPost(seedPost);
            }

            return loadStrategyData();
        }

        @Override
        public final Task<Void> addLike2(PostModel post) {
            return postStore.likePost(post);
        }

        @Override
        public final Task<Void> deleteLike2(PostModel post) {
            return postStore.unlikePost(post);
        }

        @Override
        public final Analytics.EventProperties getAnalyticsProperties(PostModel post) {
            // Unlike the SolneZo version, this takes the parent id and name from the post's own
            // CircleInfo, so it fails for a post without one.
            final CircleInfo circleInfo = post.getImage();

            Checks.checkNotNullMessage(circleInfo, "CirclePostLoadingStrategy used for a non Circle post");

            final Analytics.EventProperties properties = new Analytics.EventProperties(
                    "ParentId", circleInfo.getCircleId(),
                    "ParentName", circleInfo.getCircleName(),
                    "Id", post.getId(),
                    "Type", "Circle Feed");

            // Name and PostType are added only when media or category is present, so the events
            // can carry four, five or six keys.
            if (post.getMedia() != null) {
                properties.put("Name", post.getMedia().getTitle());
            }

            if (post.getCategory() != null) {
                properties.put("PostType", post.getCategory().getId());
            }

            return properties;
        }
    }

    public abstract static class ParentInfo {
        public abstract String getParentId();

        public abstract String getParentName();
    }

    // endregion

    @Override
    public final void changeName(final String postId, final String circleId) {
        // A user who must sign in gets the sign-in task and nothing else. Otherwise the call goes
        // on as sendReply with the same ids.
        if (networkMonitor.needsSignIn()) {
            Task.call(new BackgroundTask(this, 11));
            return;
        }
        sendReply(postId, circleId);
    }

    /** Writing a comment needs a signed-in user, so a user who must sign in is sent to sign in. */
    @Override
    public final void onCommentInputClicked() {
        if (networkMonitor.needsSignIn()) {
            Task.call(new BackgroundTask(this, 11));
        }
    }

    @Override
    public final void onCommentInputFocused() {
        // Focus and click run the same sign-in check.
        onCommentInputClicked();
    }

    @Override
    public final void requestSubmitComment(final String challengeId, final String feedId) {
        // Follows the same pattern as changeName, but continues into submitComment, which builds a
        // SolneZo strategy.
        if (networkMonitor.needsSignIn()) {
            Task.call(new BackgroundTask(this, 11));
            return;
        }
        submitComment(challengeId, feedId);
    }

    @Override
    public final void likeComment(final PostModel post) {
        // isHidden is the flag checked before liking, and reportPost checks its opposite. The
        // debug crash marks a call made in the wrong state, and release builds simply return.
        if (post.isHidden()) {
            RuntimeAssert.crashInDebug("Add Like request for a post already liked.");
            return;
        }

        // The auth check runs in the background. Its result, success or failure, is handled
        // together with the post by CallbackDispatcher2.
        Task.callInBackground(new AuthCallable(networkMonitor, 1))
                .handle(new CallbackDispatcher2(28, this, post));
    }

    @Override
    public final void reportPost(final PostModel post) {
        // Like likeComment, this returns early in release builds when the state does not match.
        if (!post.isHidden()) {
            RuntimeAssert.crashInDebug("Delete Like request for a post not liked.");
            return;
        }

        // The view gets a copy with liked set to false before the remote call starts. deleteLike2
        // gets the original post, and the final continuation gets the updated copy.
        final PostModel updatePost = postUpdater.setLiked(post, false);
        Task.call(new PostActionTask(this, updatePost, 1), Task.UI_THREAD_EXECUTOR, null);

        loadingStrategy.deleteLike2(post)
                .continueWith(new TaskContinuation(
                        updatePost,
                        19));
    }

    @Override
    public final void sendReport(final PostBase post, final ReportReason reason) {
        String postId = post.getId();
        String reasonId = reason.label;
        // The reason's label is sent as the second argument. The first subscribe callback handles
        // success and the second handles errors, and both receive the presenter, the post and the
        // reason.
        dataSource.remoteApi.addComment(postId, reasonId)
                .subscribe(new TaskDispatcher2(10, this, reason, post),
                        new ReportResultCallback(4, this, post, reason));
    }

    @Override
    public final void sendPostReport(final ReportReason reason, final PostModel post) {
        String postId = post.getId();
        String reasonId = reason.label;
        // This follows the same pattern as sendReport, but goes through remoteApi.addLike, and its
        // success and failure callbacks take the reason before the post.
        dataSource.remoteApi.addLike(postId, reasonId)
                .subscribe(new ReportResultCallback(3, this, reason, post),
                        new FailureCallback(13, this, post, reason));
    }

    @Override
    public final void sendReply(final String postId, final String circleId) {
        // The circle prompt is checked before the loading dialog is queued, and the strategy is
        // built from bare ids, so load calls loadStrategyData.
        loadingStrategy = new CirclePostLoadingStrategy(postId, circleId);

        showCirclePrompt(circleId);

        Task.call(new ShowDialogTask(this, 2), Task.UI_THREAD_EXECUTOR, null);

        Checks.checkNotNullMessage(loadingStrategy, "LoadingStrategy must be initialized at this point");

        loadingStrategy.load();
    }

    @Override
    public final void replyToComment(final PostModel post, final String tag) {
        // Only the absence of a pending comment lets the background auth check and TaskDispatcher2
        // run.
        if (pendingComment != null) {
            Task.call(new ShowDialogTask(this, 1));
            return;
        }
        Task.callInBackground(new AuthCallable(networkMonitor, 1))
                .handle(new TaskDispatcher2(9, this, post, tag));
    }

    @Override
    public final void submitComment(String challengeId, final String feedId) {
        // Built from ids without a seed post, so seedPost is null and load ends with the
        // DispatchingCallback branch.
        loadingStrategy = new SolneZoLoadingStrategy(challengeId, feedId);

        Task.call(new ShowDialogTask(this, 2), Task.UI_THREAD_EXECUTOR, null);

        Checks.checkNotNullMessage(loadingStrategy, "LoadingStrategy must be initialized at this point");

        loadingStrategy.load();
    }

    @Override
    public final void flagComment(final PostModel post, String tag) {
        // Clearing pendingComment first means replyToComment's guard cannot stop this call.
        pendingComment = null;
        replyToComment(post, tag);
    }

    @Override
    public final void loadInitialData() {
        // The pending comment is dropped before the dialog task is queued.
        pendingComment = null;
        Task.call(new ShowDialogTask(this, 0));
    }

    @Override
    public final void refreshPost() {
        if (deferredAction != null) {
            // The ordinal of the deferred action's type picks the replay: 0 likes the post, 1
            // replies only when a tag is stored, and 2 loads comments. Any other ordinal does
            // nothing.
            switch (FeedTypeUtils.ordinal(deferredAction.getAction())) {
                case 0:
                    likeComment(deferredAction.getPost());
                    break;
                case 1:
                    if (deferredAction.getTag() != null) {
                        replyToComment(deferredAction.getPost(), deferredAction.getTag());
                    } else {
                        RuntimeAssert.crashInDebug(
                                "Trying to handle deferred Comment action but no comment provided"
                        );
                    }
                    break;
                case 2:
                    loadComments(deferredAction.getPost());
                    break;
            }
        }
    }

    public final void showCirclePrompt(String circleId) {
        // The prompt event is emitted when the circles posting flag is off, or when isJoined
        // returns false for this circle.
        if (!features.evaluateFlag("circles_posting_and_commenting") ||
                !circleManager.isJoined(circleId)) {
            dispatch(new CoachingActionDispatcher(12));
        }
    }

    @Override
    public final void blockUser(PostBase post) {
        final Author author = post.getAuthor();

        // A report is offered only when the author is not the signed-in user and is not a
        // moderator. Null ids are turned into equal strings, so an author with a null id and a
        // session with a null user id count as the same user and take the second dispatch.
        final boolean needToReport =
                !StringUtils.nullToEmpty(author.getId()).equals(
                        StringUtils.nullToEmpty(session.getUserId())) &&
                        !author.isModerator();

        if (needToReport) {
            dispatch(new Dispatcher(post, 15));
        } else {
            dispatch(new app.onboarding2.DispatchCallback(post, 24));
        }
    }

    @Override
    public final void loadComments(final PostModel post) {
        // The auth callable is built from view.source and its result is mapped with the post by
        // PledgeCardAction. The completed result then goes to CallbackDispatcher, with no executor
        // named for that step.
        Task.callInBackground(new AuthCallable(view.source, 0))
                .map(new PledgeCardAction(post))
                .continueWith((tasks.Continuation) completed -> { new CallbackDispatcher(this, 22).accept(completed.getResult()); return null; });
    }

    /**
     * Any earlier deferred action is overwritten, not queued.
     */
    public final void addDeferredAction(final PostAction deferredAction) {
        this.deferredAction = deferredAction;
        Ln.d("PostDetailsPresenter", "Adding deferred post action: %s", deferredAction);
    }

    // region save/restore state

    @Override
    public final Map<String, Object> saveState() {
        // The key is written only when an action is pending, so an empty map means nothing to
        // restore.
        HashMap<String, Object> map = new HashMap<>();

        if (deferredAction != null) {
            map.put("deferredPostAction", deferredAction);
        }
        return map;
    }

    @Override
    public final void restoreState(final HashMap extras) {

        // An absent key gives null, and null or any non-PostAction value fails the instanceof test
        // and is ignored. extras itself must not be null.
        Object actionData = extras.get("deferredPostAction");
        if (actionData instanceof PostAction) {
            addDeferredAction((PostAction) actionData);
        }
    }

    // endregion

    public final Task<Void> loadCachedPost(final PostModel post) {
        // Uses the same getMembers request as loadRemotePost but with true as the second argument.
        // The continuation gets the presenter and the post and runs on the UI thread.
        return dataSource.remoteApi.getMembers(post.getId(), true)
                .continueWithTask(new LoadCommentsContinuation(this, post, 0), Task.UI_THREAD_EXECUTOR, null);
    }

    public final Task<Void> loadRemotePost(final PostModel post) {
        // One ValueHolder is shared by the success continuation and the UI-thread continuation
        // that follows, so a value set by the first can be read by the second.
        // DeepLinkResultContinuation runs last, whatever the outcome.
        final ValueHolder taskCompleteSource = new ValueHolder();
        return dataSource.remoteApi.getMembers(post.getId(), false)
                .onSuccessTask(new DispatchCallback(12, this,
                        taskCompleteSource))
                .continueWithTask(new TaskDispatcher(10, this, post, taskCompleteSource), Task.UI_THREAD_EXECUTOR, null)
                .continueWith(new DeepLinkResultContinuation(8));
    }

    /** The signed-in user's name and photo, as a pending comment shows them. */
    public abstract static class FeedContext {
        public abstract String getFullName();

        public abstract String getPhotoUrl();
    }
}
