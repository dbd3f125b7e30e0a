/*
 * Packs many small callbacks into one class: each instance holds a target object and an integer
 * kind, and each interface method switches on kind, casts target to the type that kind expects and
 * runs one step on it. The caller must pair kind with a matching target, since a mismatch only
 * fails as ClassCastException when the callback fires. Kinds without their own case fall to the
 * default branch, so an unlisted kind in accept uploads a journal photo, in apply checks
 * membership, in run handles the congrat screen and in onChange updates camera-access state.
 * onIconClicked, onSignedIn and call ignore kind.
 */
package app.ui.listeners;

import app.cache.ListCache;
import app.callbacks4.CameraAccessStatus;
import app.callbacks4.JournalPictureHost;
import app.callbacks4.ShowJournalEntryEditor;
import app.capture.MultiActionCallback;
import feed2.FeedPresenter;
import model.CircleResult;
import app.circle.setup.CreateCirclePresenter;
import app.circle.setup.CoverDescriptionView;
import app.circle.setup.PresenterCallback;
import app.tortano.TortaNoViewAction;
import app.circles.data.CircleMapper;
import app.circles.data.JoinedFeedMapper;
import app.coaching7.CoachingActionDispatcher;
import app.community.CommunityPresenter;
import app.community.CommunityView;
import app.community.UserView;
import app.community.model.Entry;
import app.congrat.CongratScreenPresenter;
import app.congrat.CongratsView;
import app.callbacks3.CreatePostPresenter;
import app.ui.lambdas.ConfigValueExtractor;
import app.feed5.FeedCallback;
import feed3.LastFeedTopicResolver;
import members2.LoadMembersUseCase;
import app.habit.background.MembershipMapper;
import app.sydetor.SydeTorViewModel;
import interstitial.InterstitialScreenPresenter;
import interstitial.InterstitialView;
import interstitial.OptionalDispatcher;
import app.dashboard.JournalPhotoOperation;
import app.loader.Dispatcher;
import app.loader.FirebaseIdCursorMapper;
import app.loader.ConfigRepository;
import app.post.PostDetailsEvents;
import app.post.PostDetailsPresenterImpl;
import app.post.PostDetailsView;
import onboarding3.ItemPredicate;
import app.purchase.restore.RestoreResult;
import app.sound.SoundManager;
import app.support3.FunctionDispatcher;
import app.support3.PredicateDispatcher;
import app.circles5.TimestampHolder;

import events.NotificationEvent;
import callbacks.Consumer2;
import async.ResultFunction;

import auth.AuthProvider;
import auth.UserAuthManager;

import backup.restore.StepSupplier;
import backup.restore.TaskQueue;

import app.ui.model.CardType;

import challengelist.ChallengeListAssembler;
import challenge.list.MissingConfigSupplier;
import co.sylavik.shared.feature.challenge.list.data.ChallengeListConfigJson;
import challenge.model.ChallengeListModel;
import challenge.model.SydeTorConfig;

import circle.CircleConfig;

import co.sylavik.app.ui.screen.spherebenefits.SphereBenefitsActivity;
import co.sylavik.app.ui.views.ActionBarIconGlow;
import co.sylavik.app.work.worker.DailyCheckWorker;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.feature.challenge.list.domain.usecase.GetChallengeListUseCase;
import co.sylavik.shared.operation.UploadJournalEntryMediaOperation;

import fallback.FallbackHandler;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.Timer;
import java.util.stream.Collectors;

import mvi.MviContainer;
import mvi.StateObserver;

import mvp.BasePresenter;
import mvp.View2;

import org.joda.time.DateTime;

import tabs.TabsProviderImpl;

import syririx.SyriRixRepositoryImpl;

import tasks.Task;

import text.StringUtils;

public final class CallbackDispatcher implements ActionBarIconGlow.Listener, SoundManager.PlayCallback, Consumer2, ResultFunction, UserAuthManager.SignInListener, StepSupplier, BasePresenter.ViewAction, StateObserver {
    /**
     * Selects the branch inside each callback; a given number only has meaning for the interface
     * method it is used with.
     */
    public final int kind;
    /**
     * Shared by all branches and cast per kind; the call site must supply the type that the chosen
     * kind expects.
     */
    public final Object target;

    public CallbackDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onIconClicked() {
        // Forwards the glow icon click to the activity's own menu handling, as if actionLoveItem
        // had been selected.
        SphereBenefitsActivity sphereBenefitsActivity = (SphereBenefitsActivity) this.target;
        sphereBenefitsActivity.onOptionsItemSelected(sphereBenefitsActivity.actionLoveItem);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kind 2 ignores obj and asks the worker's manager to schedule with true.
            case 2:
                ((DailyCheckWorker) this.target).getDailyCheckWorkManager().schedule(true);
                return;
            // Kind 7 logs a failed backup step; obj must be an Exception, and the step number is
            // the queue's completedCount at logging time.
            case 7:
                Ln.w("BackupRestoreQueue", (Exception) obj, "Reporting error for step #%d", ((TaskQueue) this.target).completedCount.get());
                return;
            case 11:
                // Kind 11 ignores obj and resets the stored timestamp to the epoch instant, new
                // DateTime(0L), in the default time zone.
                TimestampHolder syncDataSource = ((SyriRixRepositoryImpl) this.target).dataSource;
                syncDataSource.getClass();
                syncDataSource.timestamp = new DateTime(0L);
                return;
            case 13:
                // Kind 13 passes the received Optional to the view, wrapped in an
                // OptionalDispatcher.
                InterstitialScreenPresenter interstitialScreenPresenter = (InterstitialScreenPresenter) this.target;
                Optional optional = (Optional) obj;
                interstitialScreenPresenter.getClass();
                interstitialScreenPresenter.runOnView(new OptionalDispatcher(optional, 0));
                return;
            case 14:
                // Kind 14 drops the exception and runs the presenter's callback 1 on the view.
                CreateCirclePresenter createCirclePresenter = (CreateCirclePresenter) this.target;
                Exception exc = (Exception) obj;
                createCirclePresenter.getClass();
                createCirclePresenter.runOnView(new PresenterCallback(createCirclePresenter, 1));
                return;
            case 16:
                // Kind 16 stores the list under listCache.lock, ordering the write with other code
                // synchronized on that lock; the reference is kept as given, not copied.
                ListCache listCache = (ListCache) this.target;
                List list = (List) obj;
                synchronized (listCache.lock) {
                    listCache.items = list;
                }
                return;
            case 17:
                // Kind 17 drops the exception and dispatches view action 7.
                FeedPresenter tortaNoPresenterImpl = (FeedPresenter) this.target;
                Exception exc2 = (Exception) obj;
                tortaNoPresenterImpl.getClass();
                tortaNoPresenterImpl.dispatch(new TortaNoViewAction(7));
                return;
            case 19:
                CommunityPresenter communityPresenter = (CommunityPresenter) this.target;
                String str = (String) obj;
                communityPresenter.getClass();
                communityPresenter.dispatch(new FeedCallback(str, 4));
                return;
            case 21:
                // Kind 21 logs the failure before running view action 10, so the cause is recorded
                // even if no view is attached.
                CreatePostPresenter createPostPresenter = (CreatePostPresenter) this.target;
                Exception exc3 = (Exception) obj;
                createPostPresenter.getClass();
                Ln.w("CreatePostPresenter", exc3, "Cannot create post");
                createPostPresenter.runOnView(new CoachingActionDispatcher(10));
                return;
            case 22:
                PostDetailsPresenterImpl postDetailsPresenter2 = (PostDetailsPresenterImpl) this.target;
                postDetailsPresenter2.getClass();
                postDetailsPresenter2.runOnView(new MultiActionCallback(23, postDetailsPresenter2, (PostDetailsEvents.PostEvent) obj));
                return;
            case 26:
                // Kind 26 ignores the event contents and only triggers a refresh.
                SydeTorViewModel homeRefresher = (SydeTorViewModel) this.target;
                NotificationEvent notificationEvent = (NotificationEvent) obj;
                homeRefresher.refresh();
                return;
            default:
                // Covers every kind without its own case: obj is a String turned into an upload
                // operation that is queued here, not run.
                JournalPhotoOperation journalPhotoOperation = (JournalPhotoOperation) this.target;
                String str2 = (String) obj;
                journalPhotoOperation.getClass();
                UploadJournalEntryMediaOperation uploadJournalEntryMediaOperation = new UploadJournalEntryMediaOperation(str2);
                journalPhotoOperation.operationQueue.enqueue(uploadJournalEntryMediaOperation);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 3:
                // Kind 3: a map that already has a non-empty firebaseAppInstanceId comes back at
                // once as a completed Task; otherwise the id is loaded, FirebaseIdCursorMapper
                // handles success, and FallbackHandler receives the outcome, both built with the
                // original map.
                ConfigRepository userPropertiesMapProvider = (ConfigRepository) this.target;
                Map map = (Map) obj;
                userPropertiesMapProvider.getClass();
                if (StringUtils.isNotEmpty((String) map.get("firebaseAppInstanceId"))) {
                    Ln.v("UserPropertiesMapProvider", "Firebase App ID already known", new Object[0]);
                    return Task.forResult(map);
                }
                Ln.i("UserPropertiesMapProvider", "Firebase App ID not known, getting a value", new Object[0]);
                return userPropertiesMapProvider.dataSource.loadLanguageOption().onSuccess(new FirebaseIdCursorMapper(map)).continueWith(new FallbackHandler(15, map));
            case 4:
                UserAuthManager userAuthManager = (UserAuthManager) this.target;
                // Kind 4 ignores the event and fetches the auth token with false.
                NotificationEvent notificationEvent = (NotificationEvent) obj;
                return userAuthManager.fetchAuthToken(false);
            case 6:
                RestoreResult restoreResult = (RestoreResult) this.target;
                // Kind 6 always returns the target itself, whatever event arrives.
                NotificationEvent notificationEvent2 = (NotificationEvent) obj;
                return restoreResult;
            case 9:
                GetChallengeListUseCase getChallengeListUseCase = (GetChallengeListUseCase) this.target;
                List list = (List) obj;
                getChallengeListUseCase.getClass();
                Ln.d("GetChallengeListUseCase", "getChallenges() finished. %d elements", Integer.valueOf(list.size()));
                // An empty challenge list throws MissingChallengesException instead of producing
                // an empty model.
                if (list.isEmpty()) {
                    throw new GetChallengeListUseCase.MissingChallengesException();
                }
                Set set = (Set) getChallengeListUseCase.cacheRepository.store.getCircles().stream().map(new ConfigValueExtractor(10)).collect(Collectors.toSet());
                Optional<ChallengeListConfigJson> groupConfig = getChallengeListUseCase.challengeRepository.get();
                // A missing challenge-list config throws via MissingConfigSupplier, whereas the
                // host config is optional and becomes null when the config is absent or the filter
                // rejects it.
                List list2 = (List) groupConfig.map(new ChallengeListAssembler(getChallengeListUseCase, list, set)::apply).orElseThrow(new MissingConfigSupplier(0));
                SydeTorConfig hostConfig = (SydeTorConfig) groupConfig.filter(new ItemPredicate(5)).map(new ConfigValueExtractor(11)).orElse(null);
                Ln.d("GetChallengeListUseCase", "use case executed");
                return new ChallengeListModel(list2, hostConfig);
            case 10:
                CircleMapper circleMapper = (CircleMapper) this.target;
                // Kind 10 maps, filters and maps again into a new list; an empty input gives an
                // empty list.
                Collection collection = (List) obj;
                return (List) collection.stream().map(new JoinedFeedMapper(circleMapper, 0)).filter(new PredicateDispatcher(8)).map(new FunctionDispatcher(9)).collect(Collectors.toList());
            default:
                LoadMembersUseCase loadMembersUseCase = (LoadMembersUseCase) this.target;
                // An empty Optional gives FALSE; a present value is handed to MembershipMapper,
                // and a null from it also ends as FALSE, because Optional.map turns null into
                // empty.
                return (Boolean) ((Optional) obj).map(new MembershipMapper(loadMembersUseCase, 4)).orElse(Boolean.FALSE);
        }
    }

    /**
     * Ignores kind. Every sign-in refreshes the tabs.
     */
    @Override
    public final void onSignedIn(AuthProvider.AuthToken token) {
        TabsProviderImpl.AuthListeners authListeners = (TabsProviderImpl.AuthListeners) this.target;
        // getClass() throws NullPointerException on a null target before anything is logged.
        authListeners.getClass();
        Ln.i("TabsProviderImpl", "OnProfileChangedListener.onProfileChanged()", new Object[0]);
        authListeners.owner.updateCachedTabs2();
    }

    @Override
    public final void run(View2 view2) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 12:
                // Kind 12 passes the config's accent colour to showSubtitle and its background
                // colour and image to showError.
                CircleConfig circleConfig = (CircleConfig) obj;
                InterstitialView interstitialView = (InterstitialView) view2;
                interstitialView.showSubtitle(circleConfig.getAccentColor());
                interstitialView.showError(circleConfig.getBackgroundColor(), circleConfig.getBackgroundImage());
                return;
            case 15:
                ((CoverDescriptionView) view2).showCircleDescription(((CircleResult) obj).getId());
                return;
            case 18:
                ((CommunityView) view2).removeEntry((Entry) obj);
                return;
            case 20:
                ((app.coaching4.CoachingView) view2).showError(((GarviDexEntry) obj).getUid());
                return;
            case 23:
                ((PostDetailsView) view2).show(((CircleConfig) obj).getAccentColor());
                return;
            default:
                // Default: target is the presenter and view2 the view; when
                // close_in_congrat_disabled evaluates true nothing is shown, otherwise showError()
                // runs.
                CongratScreenPresenter congratPresenter = (CongratScreenPresenter) obj;
                CongratsView congratView = (CongratsView) view2;
                if (congratPresenter.feature.evaluateFlag("close_in_congrat_disabled")) {
                    return;
                }
                congratView.showError();
                return;
        }
    }

    @Override
    public final Task call() {
        // Ignores kind and returns the resolver's Task directly.
        return ((LastFeedTopicResolver) this.target).resolveFeedTopic();
    }

    @Override
    public final void onChange(MviContainer mviContainer) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 28:
                JournalPictureHost journalPictureHost = (JournalPictureHost) obj;
                // Cancelling the timer discards its scheduled tasks before the editor side effect
                // is posted; a null timer is skipped.
                Timer timer = journalPictureHost.pictureStore.timer;
                if (timer != null) {
                    timer.cancel();
                }
                mviContainer.postSideEffect(new ShowJournalEntryEditor(null));
                journalPictureHost.pictureManager.advanceTutorial(CardType.TEXTUAL_NOTE, null, journalPictureHost, null);
                return;
            default:
                // Default: obj-free state update built from the camera-access status held as
                // target.
                mviContainer.updateState(new Dispatcher((CameraAccessStatus) obj, 21));
                return;
        }
    }
}
