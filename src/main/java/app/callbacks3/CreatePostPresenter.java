/*
 * Runs the post composer. It keeps the target circle, circle mode, post type and link-detection
 * state in fields, and sends view changes as action objects to the inherited withView.
 * setDraftLink starts a session: it stores the circle and mode, reloads state through refresh,
 * then fetches either the circle's details or composer data. Posting goes through
 * createPost(circleId, model, message), which checks shouldBlockPost before it builds a
 * CreatePostRequest for createPostUseCase. onCategorySelected scans the typed text for a supported
 * URL and restarts a cancellable lookup when a new one appears; onCancel and onRetry pause and
 * resume that scanning.
 */
package app.callbacks3;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import app.analytics3.DispatchCallable;
import app.callbacks2.CallbackDispatcher;
import app.capture.MultiActionCallback;
import app.tortano.TortaNoViewAction;
import app.circles.config2.CirclesCreatePostConfig;
import app.circles.data.CircleRepository;
import app.coaching5.TaskCallable;
import app.coaching7.CoachingActionDispatcher;
import app.config4.RemoteConfigStore;
import app.datetime.NowSource;
import app.discussion.model.GoldenTriangle;
import app.dispatch5.CallbackDispatcher2;
import app.dispatch5.GoalActions;
import app.feed2.ComposerDataLoader;
import app.feed2.FeedBundle;
import app.keyword.KeywordResolver;
import app.solnezo.notifications.SolneZoManager;
import app.solnezo.notifications.SolneZoSubscriptions;
import app.post2.CreatePostInputModel;
import app.post2.PostInputModel;
import app.profile.ProfilePictureStore;
import app.session.SessionInfo;
import app.store.MultiCaseCallable;
import app.storage2.UserStorage;
import app.support3.BackgroundTask;
import app.wiring2.CategoryRepository;
import app.wiring2.ScreenDependencies;
import auth.SignOutWork;
import auth.UserAuthManager;
import cancellation.CancellationToken;
import co.sylavik.shared.Ln;
import co.sylavik.shared.feature.circles.createpost.data.model.CreatePostForCirclesConfig;
import createpost.CreatePostRequest;
import ritual.RitualLoader;
import feed.member.FeedActionHandler;
import login.LoginChainFunction;
import paging.LinkPreview;
import tasks.EmptyTask;
import cancellation.CancellationTokenSource;
import tasks.Task;
import tasks.Continuation;
import text.StringUtils;
import org.joda.time.DateTime;

import java.util.regex.Matcher;

public final class CreatePostPresenter extends PostPresenter {
    /**
     * Target circle for the post. When it is null or empty, setDraftLink loads composer data
     * instead of circle details, and markBroadcastTime builds its key from the last joined live
     * challenge feed.
     */
    public String circleId;
    /**
     * When set, its id goes into every CreatePostRequest; setDraftLink resets it to null.
     */
    public GoldenTriangle postType;
    /**
     * Read and cleared by onPostFailed, which then refreshes and calls setAnonymous(null, true)
     * instead of starting CreatePostTask.
     */
    public boolean pendingPost;
    public boolean isCircleMode;
    public boolean isJoining;
    public final CircleRepository circleRepository;
    public final CategoryRepository userRepository;
    public final ProfilePictureStore featureGate;
    public final CirclesCreatePostConfig circlesConfig;
    public final ComposerDataLoader journalStore;
    /**
     * shouldBlockPost uses this for its isAuthenticated and needsSignIn checks.
     */
    public final UserAuthManager networkState;
    public final RemoteConfigStore analyticsHelper;
    public final AnalyticsTracker analytics;
    /**
     * Handed to the PresenterCallback that receives composer data when no circle is set.
     */
    public final KeywordResolver scheduler;
    /**
     * Executes each CreatePostRequest built in createPost.
     */
    public final RitualLoader createPostUseCase;
    public final ScreenDependencies userSession;
    public final SolneZoManager preferences;

    /**
     * Provides the clock, user storage and preference stores that markBroadcastTime reads and
     * writes.
     */
    public final PresenterDependencies broadcastStore;

    // URL control
    public final LinkPreview urlMatcher;
    /**
     * Each new URL cancels this source and replaces it with a fresh one, so only the newest lookup
     * holds a live token.
     */
    public CancellationTokenSource urlRequestGroup = new CancellationTokenSource();
    /**
     * The last supported URL found in the text. Seeing the same URL again starts no new lookup;
     * onBackPressed clears the value.
     */
    public String dynamicUrl = null;
    /**
     * While true, onCategorySelected returns at once. onCancel sets it and onRetry clears it.
     */
    public boolean urlDetectionPaused = false;

    /**
     * Handed to the TaskCallable that resolves each newly found URL.
     */
    public final FeedBundle dynamicLinkResolver;

    public final SessionInfo eventBus;

    /**
     * Only stores the dependencies. No task starts until setDraftLink or another callback runs.
     */
    public CreatePostPresenter(CircleRepository circleRepository, CategoryRepository userRepository, ProfilePictureStore featureGate, CirclesCreatePostConfig circlesConfig, RitualLoader createPostUseCase, ScreenDependencies userSession, ComposerDataLoader journalStore, UserAuthManager networkState, RemoteConfigStore analyticsHelper, AnalyticsTracker analytics, KeywordResolver scheduler, SolneZoManager preferences, PresenterDependencies broadcastStore, final LinkPreview urlMatcher, final FeedBundle dynamicLinkResolver, final SessionInfo eventBus) {
        this.circleRepository = circleRepository;
        this.userRepository = userRepository;
        this.featureGate = featureGate;
        this.circlesConfig = circlesConfig;
        this.createPostUseCase = createPostUseCase;
        this.userSession = userSession;
        this.journalStore = journalStore;
        this.networkState = networkState;
        this.analyticsHelper = analyticsHelper;
        this.analytics = analytics;
        this.scheduler = scheduler;
        this.preferences = preferences;
        this.broadcastStore = broadcastStore;
        this.urlMatcher = urlMatcher;
        this.dynamicLinkResolver = dynamicLinkResolver;
        this.eventBus = eventBus;
    }

    /**
     * Starts a composer session. circleId and isCircleMode are stored first because refresh and
     * the background tasks started here receive this presenter. In circle mode, a non-empty
     * deeplink input hint from the circles config goes to a background task; outside circle mode
     * an analytics event is logged. Last, a non-empty circleId fetches that circle's details, and
     * an empty or null one loads composer data in the background with the flag true.
     */
    @Override
    public void setDraftLink(String circleId, boolean isCircleMode) {
        this.circleId = circleId;
        this.isCircleMode = isCircleMode;
        postType = null;

        Task.callInBackground(new BackgroundTask(this, 12));
        refresh();
        if (isCircleMode) {
            // A missing config turns into null through orElse, which skips the hint step.
            final CreatePostForCirclesConfig createPostForCirclesConfig = (CreatePostForCirclesConfig) circlesConfig.get().orElse(null);
            if (createPostForCirclesConfig != null) {
                String inputHint = createPostForCirclesConfig.getInputHintForDeeplink();
                if (StringUtils.isNotEmpty(inputHint)) {
                    Task.callInBackground(new MultiCaseCallable(11, this, inputHint));
                }
            }
        } else {
            if (postType != null) {
                analytics.trackEventLogged("Composer Post Type Tapped", new Analytics.EventProperties("PostType", postType.getId()));
            } else {
                analytics.trackNamedEvent("Composer Text Input Tapped");
            }
        }

        if (StringUtils.isNotEmpty(this.circleId)) {
            circleRepository
                    .getCircleDetails(this.circleId)
                    .onSuccess((Continuation) completed -> { new CreatePostResultCallback(this, 0).accept(completed.getResult()); return null; });
        } else {
            final Boolean fromJournal = true;
            // The continuation receives Task.UI_THREAD_EXECUTOR, so the loaded data is handled on
            // that executor.
            Task.callInBackground(new MultiCaseCallable(10, journalStore, fromJournal))
                    .onSuccess((Continuation) completed -> { new PresenterCallback(this, true, scheduler, 0).accept(completed.getResult()); return null; }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Does not post directly. It hands withView a CallbackDispatcher that carries this presenter,
     * the input model and the join message.
     */
    @Override
    public void createPost(CreatePostInputModel postInputModel, String circleJoinMessage) {
        withView(new CallbackDispatcher(12, this, postInputModel, circleJoinMessage));
    }

    @Override
    public void onPostCreated() {
        analytics.trackNamedEvent("Feed Post Cancelled");
    }

    /**
     * When pendingPost is set, it clears the flag so the next failure takes the other branch, then
     * refreshes and calls setAnonymous(null, true). Otherwise it starts CreatePostTask in the
     * background.
     */
    @Override
    public void onPostFailed() {
        if (pendingPost) {
            pendingPost = false;
            refresh();
            setAnonymous(null, true);
        } else {
            Task.callInBackground(new CreatePostTask(this, 0));
        }
    }

    /**
     * Starts three separate steps: a DispatchCallable whose result goes to CreatePostErrorHandler,
     * a category load handled by PostFlowCallback, and a refresh.
     */
    @Override
    public void onCreatePostClicked() {
        Task.call(new DispatchCallable(this, 8))
                .onSuccess((Continuation) completed -> { new CreatePostErrorHandler(this, 0).accept(completed.getResult()); return null; });

        userRepository.loadCategories().handle(new PostFlowCallback(this, 0));
        refresh();
    }

    /**
     * Posts to the stored circle with no join message. Without a circle id it logs and returns
     * early, so isJoining stays unchanged.
     */
    @Override
    public void onSelectCircle(PostInputModel postInputModel) {
        if (StringUtils.isEmpty(circleId)) {
            Ln.e("CreatePostPresenter", "onJoinCircleAndPostConfirmed requested but circleId is not set");
            return;
        }
        this.isJoining = true;
        createPost(circleId, postInputModel, null);
    }

    /**
     * The user name is not passed to SignOutWork. Only the MultiActionCallback that receives the
     * work's result gets it.
     */
    @Override
    public void setAnonymous(String userName, boolean isAnonymous) {
        Task.call(new SignOutWork(1, this, isAnonymous))
                .onSuccess((Continuation) completed -> { new MultiActionCallback(21, this, userName).onEvent(completed.getResult()); return null; });
    }

    @Override
    public void onCancel() {
        urlDetectionPaused = true;
    }

    @Override
    public void onRetry() {
        urlDetectionPaused = false;
    }

    /**
     * Tries only the first match of LinkPreview.URL_PATTERN. For example, if the text holds an
     * unsupported link and then a supported one, find() stops at the first, isSupported rejects
     * it, and url stays null. A new URL cancels the old lookup, passes a FeedActionHandler to
     * withView, and starts a chain under the new token. The chain's outcome is handled by
     * GoalActions or CreatePostResultCallback.
     */
    @Override
    public void onCategorySelected(String text) {
        if (urlDetectionPaused) {
            return;
        }

        // Only a URL accepted by the link checker counts as a dynamic URL
        final Matcher matcher = LinkPreview.URL_PATTERN.matcher(text);
        final String url;
        if (matcher.find() && urlMatcher.source.isSupported(matcher.group())) {
            url = matcher.group();
        } else {
            url = null;
        }
        // A null or unchanged URL ends here, so typing around the same link does not restart the
        // lookup.
        if (url != null && !url.equals(dynamicUrl)) {
            Ln.i("CreatePostPresenter", "Found new dynamic URL: %s", url);

            dynamicUrl = url;
            // The old source is cancelled before it is replaced, so a chain still holding its
            // token sees the cancellation. Only the chain started below uses the new token.
            urlRequestGroup.cancel();
            urlRequestGroup = new CancellationTokenSource();
            withView(new FeedActionHandler(9));

            final CancellationToken token = urlRequestGroup.getToken();
            // The empty task starts the chain on the UI executor under the token. The lookup
            // itself runs in the onSuccessTask step.
            Task
                    .call(new EmptyTask(), Task.UI_THREAD_EXECUTOR, token)
                    .onSuccessTask(new LoginChainFunction(new TaskCallable(8, dynamicLinkResolver, url), 19), Task.UI_THREAD_EXECUTOR, token)
                    .handle(new GoalActions(22, this, url), new CreatePostResultCallback(this, 2));
        }
    }

    /**
     * Clearing dynamicUrl lets the same URL be detected again on the next text check.
     */
    @Override
    public void onBackPressed() {
        dynamicUrl = null;
        withView(new CoachingActionDispatcher(9));
    }

    /**
     * Returns without posting when shouldBlockPost reports a block; that method has already
     * started its own background task. Otherwise the view gets a TortaNoViewAction and a request
     * is built. When there is an attachment, it is sent in place of the photo path, so one request
     * never carries both. Success goes to CallbackDispatcher2 with the input model, and failure
     * goes to CreatePostErrorHandler.
     */
    public void createPost(String circleId, PostInputModel postInputModel, String circleJoinMessage) {
        if (shouldBlockPost()) {
            return;
        }
        withView(new TortaNoViewAction(14));

        final CreatePostRequest createPostRequest;
        // A null postType sends a null type id.
        final String postTypeStr = postType != null ? postType.getId() : null;
        if (postInputModel.getAttachmentModel() != null) {
            createPostRequest = new CreatePostRequest(
                    circleId,
                    postInputModel.getTextToPost(),
                    null,
                    postInputModel.getAttachmentModel(),
                    postInputModel.isBroadcastOn(),
                    circleJoinMessage,
                    postTypeStr);
        } else {
            createPostRequest = new CreatePostRequest(
                    circleId,
                    postInputModel.getTextToPost(),
                    postInputModel.getPhotoFilePathUri(),
                    null,
                    postInputModel.isBroadcastOn(),
                    circleJoinMessage,
                    postTypeStr);
        }

        createPostUseCase
                .execute(createPostRequest)
                .handle(new CallbackDispatcher2(27, this, postInputModel), new CreatePostErrorHandler(this, 1));
    }

    /**
     * Loads state with CreatePostLoader(this, 0) and passes the result to
     * CreatePostResultCallback. setDraftLink, onPostFailed and onCreatePostClicked all call it.
     */
    public void refresh() {
        Task.call(new CreatePostLoader(this, 0))
                .onSuccess((Continuation) completed -> { new CreatePostResultCallback(this, 1).accept(completed.getResult()); return null; });
    }

    /**
     * Does nothing when isBroadcast is false. Otherwise it stores the current time in milliseconds
     * under a key of the form broadcast_<id>_<user>. With a circle id the key uses the circle and
     * is written to the user prefs store; for example, circle c1 and user u9 give broadcast_c1_u9.
     */
    public void markBroadcastTime(boolean isBroadcast) {
        if (isBroadcast) {
            String circleId = this.circleId;
            NowSource nowSource = broadcastStore.editorial;
            UserStorage userStorage = broadcastStore.preferences;
            if (StringUtils.isNotEmpty(circleId)) {
                Object[] formatArgs = {circleId, userStorage.getUserId()};
                DateTime now = nowSource.now();
                String key = String.format("broadcast_%s_%s", formatArgs);
                broadcastStore.userPrefs.preferences.putLong(key, now.getMillis());
            } else {
                // Without a circle the broadcast is stored for the last joined live challenge feed
                String userId = userStorage.getUserId();
                DateTime now = nowSource.now();
                // This branch reads and writes the subscriptions' own preferences, not the store
                // used in the circle branch.
                SolneZoSubscriptions subscriptions = broadcastStore.eventBus;
                Object[] formatArgs = new Object[2];
                formatArgs[0] = subscriptions.preferences.getString("live_challenge_last_joined_feed_id", null);
                formatArgs[1] = userId;
                String key = String.format("broadcast_%s_%s", formatArgs);
                subscriptions.preferences.putLong(key, now.getMillis());
            }
        }
    }

    /**
     * Returns true in two cases, and each one starts a background task. An authenticated user who
     * needs sign-in starts CreatePostLoader(this, 1); an unauthenticated user starts
     * CreatePostTask(this, 1). Only an authenticated user who needs no sign-in may post.
     */
    public boolean shouldBlockPost() {
        boolean shouldBlockPost = false;
        if (networkState.isAuthenticated()) {
            if (networkState.needsSignIn()) {
                shouldBlockPost = true;
                Task.callInBackground(new CreatePostLoader(this, 1));
            }
        } else {
            shouldBlockPost = true;
            Task.callInBackground(new CreatePostTask(this, 1));
        }
        return shouldBlockPost;
    }
}
