/*
 * Bundles many small callbacks into one object that can act as a view action, result listener,
 * consumer, state observer, reducer and Firebase component factory. The integer kind picks which
 * body the called interface method runs, using the captured target. Each method reads kind on its
 * own, so the same number means unrelated things in different methods: kind 0 builds a heartbeat
 * component in create but parses backup info in transform. Bodies can chain: the feed-loading
 * consumer in accept builds a new instance with kind 9, so run later shows the chosen onboarding
 * step. Both fields are final and set only by the constructor, so an instance never changes which
 * body it runs.
 */
package g90;

import analytics.TraitsBuilder;

import auth.UserAuthManager;

import app.callbacks3.PostView;
import app.callbacks3.PresenterDependencies;

import backup.BackupInfo;

import app.dispatch.CallbackDispatcher;

import app.capture.TaskDispatcher;

import circlemodel.CircleData;

import app.tortano.AggregatedFeedPresenter;
import app.tortano.TortaNoLoader;
import app.tortano.TortaNoViewAction;
import app.tortano.TorsaBexView;
import app.tortano.FeedDispatcher;

import onboarding.OnboardingStep2;
import onboarding.OnboardingStore;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.feature.backup.data.BackupInfoJson;
import co.sylavik.shared.feature.sydetor.usecase.GetHostableChallengesUseCase;

import app.coaching4.GarviDexView;
import app.coaching4.CoachingPresenterImpl;

import app.coaching7.GarviDexPresenter;
import app.coaching7.CoachingView;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import app.shake.CommonUtils;

import app.circle.setup.CreateCirclePresenter;

import app.discussion.model.OutgoingComment;
import app.discussion.model.PostModel;

import app.dispatch5.CallbackDispatcher2;

import app.coaching.series.GarviDexEntry;

import challengelist.FallbackSupplier;

import feed2.FeedPresenter;

import app.feed.FeedRepository;

import app.solderex.SoldeRexBase;

import app.sydetor.ChallengeCallback;
import app.sydetor.SydeTorViewModel;
import app.sydetor.OpenChallengeState;

import app.post.PostDetailsPresenterImpl;
import interstitial.InterstitialView;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import app.journal3.AbstractJournalEditorState;
import app.journal3.JournalEditorViewModel;
import app.journal3.TutorialStateSetter;

import app.callbacks4.JournalPictureHost;
import app.callbacks4.PictureState;

import app.userlanguage.ChangeUserLanguageUseCase;

import app.loader.Dispatcher;

import app.ui.lambdas.ConfigValueExtractor;
import app.ui.lambdas.ValueExtractor;

import feed.member.FeedActionHandler;
import feed.member.MemberListView;

import message.FullScreenMessage;

import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;

import app.cyvonia.FeedView;

import app.onboarding2.DispatchCallback;

import org.joda.time.DateTime;

import app.dispatch.PlayerModeAction;

import pledge.DailyPledgeInfo;

import app.post.PostDetailsView;

import mvp.BasePresenter;
import mvp.View2;

import profile2.ProfilePresenter;
import profile2.ShowLogin;

import app.purchase2.PurchaseLinker;

import tasks.Task;

import callbacks.Consumer2;
import kotlin.Unit;
import callbacks.ResultListener;

import ritual.GetRitualStatsUseCase;

import app.ui.model.TutorialScreen;

import sync.SyncTrigger;

import text.StringUtils;

/**
 * Shared callback: {@code kind} selects which captured body runs, {@code target} holds the captured value.
 */
public final class SharedCallback implements ComponentFactory, ResultListener, Consumer2, BasePresenter.ViewAction, StateObserver, Reducer {

    /**
     * Selector read by the switch in every interface method; the numbering is per method, not
     * shared across methods.
     */
    public final int kind;
    /**
     * Captured value whose type depends on kind: a presenter, view model, use case, model object,
     * exception or possibly null. reduce2 returns it unchanged, and transform with kind 0 never
     * reads it.
     */
    public final Object target;

    /**
     * Argument order is target first, then kind; accept's kind 8 uses new SharedCallback(display,
     * 9) with a display that may be null.
     */
    public SharedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run(View2 view) {
        // kind must match the runtime types of target and of the argument. A mismatched pair fails with
        // ClassCastException. Kinds not listed in a method go to that method's default branch.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 16: {
                OutgoingComment comment = (OutgoingComment) target;
                PostDetailsView view2 = (PostDetailsView) view;
                view2.showPostHeader(comment);
                view2.showRetry();
                return;
            }
            case 15: {
                PresenterDependencies.Availability availability = (PresenterDependencies.Availability) target;
                PostView view2 = (PostView) view;
                // Any availability other than AVAILABLE and NOT_AVAILABLE leaves the loading
                // indicator as it is.
                if (availability == PresenterDependencies.Availability.AVAILABLE) {
                    view2.setLoading(true);
                } else if (availability == PresenterDependencies.Availability.NOT_AVAILABLE) {
                    view2.setLoading(false);
                }
                return;
            }
            case 12: {
                GarviDexEntry entry = (GarviDexEntry) target;
                GarviDexView view2 = (GarviDexView) view;
                view2.showEntryDownloaded(entry);
                return;
            }
            case 11: {
                GarviDexPresenter presenter = (GarviDexPresenter) target;
                CoachingView view2 = (CoachingView) view;
                // Unauthenticated users get the questions view. Authenticated users branch on
                // needsSignIn, then on whether the repository is already loaded, and only
                // otherwise start a fresh sync.
                UserAuthManager authManager = presenter.sessionManager;
                if (authManager.isAuthenticated()) {
                    if (authManager.needsSignIn()) {
                        view2.showContent();
                    } else if (presenter.repository.isLoaded()) {
                        presenter.runOnView(new TortaNoViewAction(5));
                    } else {
                        // This action is dispatched before subscribe is called, so it comes before
                        // anything the sync callbacks do.
                        presenter.dispatch(new FeedActionHandler(1));
                        // Both callbacks passed to subscribe capture the same presenter, as a
                        // Dispatcher with kind 9 and a DispatchCallback with kind 20.
                        presenter.notifier
                                .sync()
                                .subscribe(new Dispatcher(presenter, 9), new DispatchCallback(presenter, 20));
                    }
                } else {
                    view2.showQuestions();
                }
                return;
            }
            case 10: {
                List members = (List) target;
                MemberListView view2 = (MemberListView) view;
                view2.showMembers(members);
                return;
            }
            case 9: {
                OnboardingStep2 step = (OnboardingStep2) target;
                TorsaBexView view2 = (TorsaBexView) view;
                // A null step falls back to the sorting menu. Accept's kind 8 produces null when
                // neither the select-circle step nor the discover step applies.
                if (step != null) {
                    view2.showPrompt(step);
                } else {
                    view2.showSortingMenu();
                }
                return;
            }
            case 5: {
                DailyPledgeInfo info = (DailyPledgeInfo) target;
                InterstitialView view2 = (InterstitialView) view;
                // The pledgers' avatars are shown in their order, after the count of pledgers.
                view2.showPledgedCount(info.getNumberOfUsersPledged());
                view2.showOptions((List<String>)
                        info.getVisibleUsersPledged()
                                .stream()
                                .map(new ValueExtractor(9))
                                .collect(Collectors.toList())
                );
                return;
            }
            default: {
                // The default branch is the error path: target is the exception from a failed
                // remote update. It is logged as a warning before the empty state is shown.
                Exception exception = (Exception) target;
                FeedView feedView = (FeedView) view;
                Ln.w("CyvoNiaPresenter", exception, "Cannot update notifications from remote");
                feedView.showEmptyState();
                return;
            }
        }
    }

    @Override
    public Object reduce2(Object state) {
        // The incoming state is ignored, and the captured journal state is returned in its place.
        AbstractJournalEditorState journalState = (AbstractJournalEditorState) this.target;
        return journalState;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Kind 0 uses the heartbeat controller component's factory, and kind 1 delegates to the
        // remote config registrar with target and the container. Any other kind builds a new
        // Crashlytics registrar and uses only the factory of the first component it lists.
        switch (kind) {
            case 0:
                return DefaultHeartBeatController.component().getFactory().create(container);
            case 1:
                return RemoteConfigRegistrar.a(this.target, container);
            default:
                return new CrashlyticsRegistrar().getComponents().get(0).getFactory().create(container);
        }
    }

    @Override
    public void onChange(MviContainer container) {
        switch (kind) {
            case 24: {
                JournalPictureHost host = (JournalPictureHost) this.target;
                PictureState state = (PictureState) container.state;
                // A tutorial step is looked up only while the state shows none.
                if (state.getTutorialState().getMessage() == null) {
                    host.pictureManager.showStepIfPossible(TutorialScreen.JOURNAL_TAKE_PICTURE, host);
                }
                return;
            }
            case 22: {
                // The captured message reaches the state only through a TutorialStateSetter passed
                // to updateState, not by direct assignment.
                FullScreenMessage message = (FullScreenMessage) this.target;
                container.updateState(
                        new TutorialStateSetter(message, 0)
                );
                return;
            }
            case 21: {
                JournalEditorViewModel viewModel = (JournalEditorViewModel) this.target;
                AbstractJournalEditorState state = (AbstractJournalEditorState) container.state;
                // A note made only of whitespace counts as having no content.
                boolean hasContent = StringUtils.isNotBlank(state.getNote());
                String journalId = state.getEntryId();
                // The entry's media upload is queued only when both content and journal id are
                // non-blank. The reduce below runs either way.
                if (hasContent && journalId != null && !StringUtils.isBlank(journalId)) {
                    viewModel.photoOperation.operationQueue.enqueue(new co.sylavik.shared.operation.UploadJournalEntryMediaOperation(journalId));
                }
                container.updateState(
                        new FeedDispatcher(20)
                );
                return;
            }
            case 20: {
                SydeTorViewModel viewModel = (SydeTorViewModel) this.target;
                GetHostableChallengesUseCase challengeListUseCase = viewModel.hostableChallengesUseCase;
                Ln.d("GetChallengeListUseCase", "executing");
                // The values extracted from the tracked circles go into a set, so duplicates
                // collapse before they are passed to the mapping step.
                Set<String> hostChallenges = (Set<String>) challengeListUseCase.tracker.store.getCircles()
                        .stream()
                        .map(new ConfigValueExtractor(29))
                        .collect(Collectors.toSet());
                ((Task) challengeListUseCase.repository
                        .get()
                        .map(new TraitsBuilder(3, challengeListUseCase, hostChallenges))
                        .orElseGet(new FallbackSupplier(1)))
                        .subscribe(new ChallengeCallback(viewModel, container, 1), new FeedDispatcher(15));
                return;
            }
            case 19: {
                SoldeRexBase base = (SoldeRexBase) this.target;
                // This branch posts a side effect and leaves the state unchanged.
                container.postSideEffect(
                        new OpenChallengeState(base)
                );
                return;
            }
            default:
                // The default target is a profile presenter. An unauthenticated profile sync posts
                // a login side effect, and an authenticated one leaves the container untouched.
                if (!((ProfilePresenter) this.target).profileSync.isAuthenticated()) {
                    container.postSideEffect(new ShowLogin());
                }
                return;
        }
    }

    @Override
    public void accept(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 17: {
                FeedPresenter presenter = (FeedPresenter) target;
                Boolean visible = (Boolean) value;
                // The Boolean is auto-unboxed, so a null value throws NullPointerException. A
                // false value does nothing.
                if (visible) {
                    presenter.runOnView(
                            new TortaNoViewAction(20)
                    );
                }
                return;
            }
            case 13: {
                CoachingPresenterImpl presenter = (CoachingPresenterImpl) target;
                // The cast happens while the array is built, so a value that is not an Exception
                // fails here, before the player-mode action is dispatched.
                Object[] args = {(Exception) value};
                presenter.dispatch(new PlayerModeAction(false, 1));
                Ln.e("VideoCoachingPresenter", "Fetching entry failed", args);
                return;
            }
            case 8: {
                TortaNoLoader presenter = (TortaNoLoader) target;
                List latestFeedItems = (List) value;
                // Three view actions are posted in order: the feed items first, then the
                // top-button choice, then the onboarding step.
                presenter.runOnView(new CallbackDispatcher2(19, presenter, latestFeedItems));

                Feature feature = presenter.feature;
                // The same flag is read again below as canDiscoverCircle, so the top buttons and
                // the discover step depend on one setting.
                if (feature.evaluateFlag("show_circle_top_buttons")) {
                    presenter.runOnView(
                            new Dispatcher(
                                    presenter,
                                    7));
                } else {
                    presenter.runOnView(
                            new FeedDispatcher(2));
                }

                OnboardingStep2 step = OnboardingStep2.STEP_SELECT_CIRCLE;
                OnboardingStore store = presenter.onboardingStore;
                boolean tutorialShown = store.isStepDone(step);
                boolean tutorialEnabled = feature.evaluateFlag("show_circle_tutorial");
                boolean discoverShown = store.isStepDone(OnboardingStep2.STEP_DISCOVER);
                // The presenter decides from these feed items whether the circle list can be
                // shown.
                boolean hasUserCircle = presenter.canShowCircleList(latestFeedItems);
                boolean canDiscoverCircle = feature.evaluateFlag("show_circle_top_buttons");

                OnboardingStep2 display;
                // The select-circle step wins when the tutorial is enabled, not yet completed, and
                // the circle list is shown. Otherwise the discover step is shown when the tutorial is
                // enabled, discover is not completed and the top buttons are on. For example,
                // tutorial enabled, select-circle done, discover not done and buttons on gives
                // STEP_DISCOVER.
                if (tutorialShown || !tutorialEnabled || !hasUserCircle) {
                    if (discoverShown || !tutorialEnabled || !canDiscoverCircle) {
                        display = null;
                    } else {
                        display = OnboardingStep2.STEP_DISCOVER;
                    }
                } else {
                    display = OnboardingStep2.STEP_SELECT_CIRCLE;
                }

                // Kind 9 sends the chosen step, or null, to the onboarding branch of run.
                presenter.runOnView(
                        new SharedCallback(display, 9));
                return;
            }
            case 7: {
                AggregatedFeedPresenter presenter = (AggregatedFeedPresenter) target;
                List newItems = (List) value;
                presenter.runOnView(
                        new TaskDispatcher(22, presenter, newItems));
                return;
            }
            case 6: {
                CreateCirclePresenter presenter = (CreateCirclePresenter) target;
                presenter.dispatch(
                        new CallbackDispatcher(22));
                return;
            }
            case 4: {
                PostDetailsPresenterImpl presenter = (PostDetailsPresenterImpl) target;
                PostModel post = (PostModel) value;
                // Only stores the post on the presenter; no view action or dispatch runs here.
                presenter.currentPost = post;
                return;
            }
            case 26: {
                SyncTrigger trigger = (SyncTrigger) target;
                trigger.trigger();
                return;
            }
            default: {
                PurchaseLinker linker = (PurchaseLinker) target;
                // The default target is a purchase linker. The value is ignored, and the
                // purchaseRequest key is removed from the deeplink storage's preferences on every
                // call.
                linker.deeplinkStorage.preferences.remove("purchaseRequest");
                return;
            }
        }
    }

    @Override
    public Object transform(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 18: {
                GetRitualStatsUseCase useCase = (GetRitualStatsUseCase) target;
                Ritual data = (Ritual) value;
                // A value that is not a Ritual fails the cast. Otherwise the use case's result for
                // that ritual is returned as is.
                return useCase.loadStatsForRitual(data);
            }
            case 14:
                // The static method receives the captured repository explicitly as its first
                // argument, together with the optional value.
                return FeedRepository.deserializeOptionalPost((FeedRepository) target, (Optional) value);
            case 3: {
                CircleData circleData = (CircleData) target;
                String day = (String) value;
                // The day is set on a builder taken from the captured data, and the built result
                // is returned. A null day becomes Optional.empty() rather than null.
                CircleData.Builder builder = circleData.toBuilder();
                builder.day = Optional.ofNullable(day);
                return builder.build();
            }
            case 0: {
                BackupInfoJson json = (BackupInfoJson) value;
                // The file name is checked before the url, and both are checked before any field
                // is copied into the result.
                CommonUtils.checkNotEmpty("backup data issue: backup upload name is null or empty", json.fileName);
                CommonUtils.checkNotEmpty("backup data issue: backup upload url is null or empty", json.url);
                String url = json.url;
                String fileName = json.fileName;
                // new DateTime(Object) takes any instant joda can convert, such as a millisecond
                // Long or a java.util.Date, so backupDate must hold one of those.
                DateTime time = new DateTime(json.backupDate);
                return new BackupInfo(url, fileName, time);
            }
            default: {
                ChangeUserLanguageUseCase useCase = (ChangeUserLanguageUseCase) target;
                // The default target is a language-change use case, and the value is ignored.
                // Ritual names are updated for morning, afternoon and evening in that order.
                // Unit.INSTANCE is returned so the result fits a Kotlin function that yields no
                // value.
                useCase.updateRitualName(RitualType.MORNING);
                useCase.updateRitualName(RitualType.AFTERNOON);
                useCase.updateRitualName(RitualType.EVENING);
                return Unit.INSTANCE;
            }
        }
    }
}
