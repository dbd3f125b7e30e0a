/*
 * CallbackDispatcher is one callback object that serves five callback interfaces, with the int tag
 * choosing which branch each callback method runs. The two untyped payload fields are cast inside
 * each branch to whatever that tag expects. A payload of the wrong type therefore fails with
 * ClassCastException only when the callback fires, not at construction. run pushes results to a
 * view. onFailure handles events, exceptions, progress snapshots and optionals. fetchContent maps
 * a chain value to content or a Task, onResult routes tag 4 to onFailure and every other tag to
 * fetchContent, and reduce2 ignores the tag entirely.
 */
package app.cyvonia;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.feature.sync.content.data.NoContentException;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ZenteTorJson;
import co.sylavik.shared.ruleengine.data.MelviMexConfig;
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerScene;
import co.sylavik.shared.util.Action;

import app.backend.TaggedCallback;
import asynccallbacks.AsyncCallbackDispatcher;
import app.callbacks4.JournalActionHandler;
import app.challenge6.ChallengeJoinMode;
import app.challenge6.SolneZoIntroPresenter;
import app.tortano.FeedDispatcher;
import app.congrat.CongratBackgroundTask;
import onboarding.prefetch.DispatchConsumer;
import continuation.TaggedTaskContinuation;
import app.deeplink3.DeeplinkContext;
import app.discussion.model.PostModel;
import app.dispatch4.DispatchingCallback;
import app.download.GarviDexEntryDownloadManager;
import app.download.DownloadManagerBase;
import app.download.DownloadManagerBase.ProgressSnapshot;
import app.download.TrainingDownloadManager;
import events.EventConsumer;
import events.NotificationEvent;
import callbacks.ResultListener;
import goal.GoalStepViewModel;
import app.home.HomeView;
import app.home.TodayPresenter;
import home.items.CurrentRitualItem;
import home.items.EmptyTodayItem;
import app.congrat.layers.LayerScenePresenterImpl;
import app.congrat.layers.LayerSceneView;
import login.LoginPresenter;
import message.BubbleMessage;
import message.OverlayMessage;
import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;
import app.notification.feed.CyvoNiaRepository;
import app.onboarding3.OnboardingView;
import paged.content.ZenteTorProvider;
import paged.content.RemoteZenteTorProvider;
import app.zalnovo.ZenteTorFeature;
import app.postaction.DeferredPostAction;
import app.postaction.LikePresenter;
import app.postaction.PostActionView;
import post.list.PostListPresenterImpl;
import post.list.PostListView;
import onboarding3.FilterPredicate;
import mvp.BasePresenter;
import mvp.View;
import app.purchase2.PurchaseLinker;
import app.purchase.restore.PurchaseRestoreManager;
import quizzes.QuizDetails;
import app.ritual.bubble.RitualBubblePresenterImpl;
import app.ritual.bubble.RitualBubbleView;
import app.ritual3.RitualCreatorView;
import app.ritual4.HabitsInteractor;
import app.ritual4.RitualView;
import schedule.ScheduleStatus;
import scenes.SceneImageFileNameProvider;
import app.share2.ShareView;
import app.callbacks3.DispatchCallback;
import app.storage2.BaseStorage;
import app.superpower2.SuperPowerListView;
import cancellation.CancellationTokenSource;
import tasks.ValueHolder;
import tasks.Task;
import tasks.TaskCompletionSource;
import training.SelectTrainingState;
import training.TrainingPresenter;
import training.TrainingState;
import app.training.TrainingsResultBase;
import app.tutorial.shape.TutorialStepHandler;
import app.tutorial.shape.TutorialStepListener;
import app.videocontent.BaseVideoContent;
import app.wiring2.ScreenDependencies;

import java.util.List;
import java.util.Optional;

public final class CallbackDispatcher
    implements BasePresenter.ViewAction,
        StateObserver,
        ResultListener,
        EventConsumer,
        Reducer {
    /**
     * Selects the branch in run, onChange, onFailure and fetchContent; a value matched by no case
     * falls to that method's default branch rather than failing, so an unknown tag silently takes
     * the default behavior if its casts succeed.
     */
    public final int tag;

    /**
     * Its type depends on the tag and the method called: a presenter or manager in most branches,
     * but a ShareData, Ritual, Habit, Task or CurrentRitualItem in some run branches.
     */
    public final Object first;

    /**
     * Some branches never read it, such as tags 20 and 28 in run; in the default branch of
     * onFailure it is an Exception rather than a context object.
     */
    public final Object second;

    /**
     * Stores the three values unchecked; nulls are accepted here, and the branches that
     * dereference them throw later.
     */
    public CallbackDispatcher(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    /** As a chain step: tag 4 handles the event, other tags map the value to content. */
    @Override
    public final Object onResult(Object obj) {
        // For tag 4, onFailure treats obj as a NotificationEvent and starts the subscription
        // reload, and null is returned so the chain step produces no value.
        if (tag == 4) {
            onFailure(obj);
            return null;
        }
        return fetchContent(obj);
    }

    @Override
    public final void run(mvp.View2 view) {
        // The view argument is cast per tag to the view type that branch drives, so the caller
        // must pair the tag with a matching view.
        switch (tag) {
            case 0:
                {
                    CyvoNiaPresenter cyvoNiaPresenter =
                            (CyvoNiaPresenter) first;
                    List items = (List) second;
                    FeedView feedView = (FeedView) view;

                    CyvoNiaRepository repository = cyvoNiaPresenter.state;
                    // The flag is set before the asynchronous markAllAsSeen call is issued, so it
                    // is already true while that work runs; nothing in this branch clears it.
                    repository.refreshing = true;
                    repository
                            .cache
                            .markAllAsSeen()
                            .then(new DispatchingCallback(repository, 26))
                            .subscribe(new JournalActionHandler(3), new FeedDispatcher(25));

                    // The view is updated at once, without waiting for markAllAsSeen to finish; an
                    // empty list shows the loading state instead of an empty feed.
                    if (items.isEmpty()) {
                        feedView.showLoading();
                    } else {
                        feedView.showNotifications(items);
                    }
                    return;
                }
            case 5:
                {
                    LayerScenePresenterImpl layerScenePresenterImpl =
                            (LayerScenePresenterImpl) first;
                    LayerScene layerScene = (LayerScene) second;
                    LayerSceneView layerSceneView = (LayerSceneView) view;

                    SceneImageFileNameProvider layerSceneSaver = layerScenePresenterImpl.saver;

                    // The path shown is derived from the scene's own save name through the
                    // presenter's saver, so the message names the file for this particular scene.
                    String str = layerScene.getImageNameForSaving();
                    layerSceneView.showMessage(layerSceneSaver.getImagePath(str));

                    return;
                }
            case 7:
                {
                    ShareData shareData = (ShareData) first;
                    DeeplinkContext deeplinkContext = (DeeplinkContext) second;
                    ((ShareView) view).showShareSheet(shareData, deeplinkContext);
                    return;
                }
            case 12:
                {
                    PostListPresenterImpl postListPresenterImpl = (PostListPresenterImpl) first;
                    BaseVideoContent baseVideoContent = (BaseVideoContent) second;
                    PostListView postListView = (PostListView) view;

                    // The getClass call does nothing beyond throwing NullPointerException when the
                    // presenter is null.
                    postListPresenterImpl.getClass();

                    String value = baseVideoContent.getLocalVideo();
                    baseVideoContent.getDuration();

                    postListView.showItems(
                            value,
                            baseVideoContent.getPlayerType(),
                            baseVideoContent.shouldPlayImmediately(),
                            baseVideoContent.getAutoPlayNextConfig());
                    return;
                }
            case 17:
                {
                    LikePresenter likePresenter = (LikePresenter) first;
                    PostModel postModel = (PostModel) second;
                    PostActionView postActionView = (PostActionView) view;

                    likePresenter.getClass();
                    // Any earlier pending action is overwritten by a new DeferredPostAction (tag
                    // 1) holding this post, and the view is closed only after it is stored.
                    likePresenter.pendingAction = new DeferredPostAction(1, postModel, null);
                    postActionView.close2();
                    return;
                }
            case 19:
                {
                    Task task2 = (Task) first;
                    String str = (String) second;
                    SuperPowerListView superPowerListView = (SuperPowerListView) view;

                    // The task result is unboxed, so a null result throws NullPointerException; a
                    // false result leaves the view unchanged and only true shows the name.
                    if (((Boolean) task2.getResult()).booleanValue()) {
                        superPowerListView.showChallengeName(str);
                    }
                    return;
                }
            case 20:
                {
                    Ritual ritual = (Ritual) first;
                    ((RitualCreatorView) view).onRitualCreated(ritual);
                    return;
                }
            case 21:
                {
                    HabitsInteractor habitsInteractor = (HabitsInteractor) first;
                    // The interactor's loaded flag is read at the moment this runs, not when the
                    // callback was created.
                    Ritual ritual2 = (Ritual) second;
                    ((RitualView) view).setRitualEnabled(ritual2, habitsInteractor.loaded);
                    return;
                }
            case 22:
                {
                    Habit habit = (Habit) first;
                    // The task's Boolean result is unboxed into the journey flag; a null result
                    // throws NullPointerException before the view is called.
                    Task task22 = (Task) second;
                    ((OnboardingView) view)
                            .onJourneyLoaded(
                                    habit,
                                    ((Boolean) task22.getResult())
                                            .booleanValue());
                    return;
                }
            case 24:
                {
                    RitualBubblePresenterImpl ritualBubblePresenterImpl =
                            (RitualBubblePresenterImpl) first;
                    Optional optional = (Optional) second;
                    RitualBubbleView ritualBubbleView = (RitualBubbleView) view;

                    ritualBubblePresenterImpl.getClass();
                    // A present Optional must hold a ScheduleStatus, and the "launch_ritual" flag
                    // is evaluated on each such call; an empty Optional shows the bubble instead.
                    if (optional.isPresent()) {
                        ritualBubbleView.showRitual(
                                (ScheduleStatus) optional.get(),
                                ritualBubblePresenterImpl.feature.evaluateFlag("launch_ritual"));
                    } else {
                        ritualBubbleView.showBubble();
                    }
                    return;
                }
            case 25:
                {
                    TodayPresenter todayPresenter = (TodayPresenter) first;
                    MelviMexConfig melviMexConfig = (MelviMexConfig) second;
                    HomeView homeView = (HomeView) view;

                    BaseStorage baseStorage = todayPresenter.clockSource.storage;
                    // Both stored keys are removed before anything else, so the saved config is
                    // cleared whether or not a flat item is shown afterward.
                    baseStorage.remove("melviMex_Config");
                    baseStorage.remove("melviMex_ShowDate");

                    // Only a config with a negative-action deeplink yields a flat item, but the
                    // click is tracked as "Negative" in either case.
                    if (melviMexConfig.hasNegativeActionDeeplink()) {
                        homeView.showFlatItem(melviMexConfig);
                    }

                    String str11 = melviMexConfig.getId();
                    todayPresenter.analytics.trackMelviMexClicked(str11, "Negative");
                    return;
                }
            case 26:
                {
                    CurrentRitualItem currentRitualItem = (CurrentRitualItem) first;
                    UserHabit userHabit = (UserHabit) second;
                    ((HomeView) view)
                            .showEvent(
                                    currentRitualItem.source.getId(),
                                    userHabit.getHabitId(),
                                    userHabit.getHabit().getColor(),
                                    userHabit.getPosition());
                    return;
                }
            case 27:
                {
                    TodayPresenter todayPresenter2 = (TodayPresenter) first;
                    EmptyTodayItem emptyTodayItem = (EmptyTodayItem) second;
                    HomeView homeView2 = (HomeView) view;

                    todayPresenter2.getClass();
                    // Here the view is updated first and the INTERNET_REQUIRED click is tracked
                    // afterward, using the view's screen name and null for both middle arguments.
                    homeView2.showSavedItem(emptyTodayItem);
                    CardType cardType = CardType.INTERNET_REQUIRED;
                    String str11 = homeView2.getScreenName();
                    todayPresenter2.analytics.trackCardClick(cardType, null, null, str11);
                    return;
                }
            case 28:
                {
                    TodayPresenter todayPresenter3 = (TodayPresenter) first;
                    HomeView homeView3 = (HomeView) view;

                    todayPresenter3.getClass();
                    CardType cardType2 = CardType.SPHERE_REMINDER;
                    // The deeplink for SPHERE_REMINDER comes from the billing manager and is
                    // tracked before showRetry runs, the reverse of tag 27's order.
                    String str19 = todayPresenter3.billingManager.deeplinkFor(cardType2);
                    String str21 = homeView3.getScreenName();
                    todayPresenter3.analytics.trackCardClick(cardType2, null, str19, str21);
                    homeView3.showRetry();
                    return;
                }
            default:
                {
                    // Every tag not listed above arrives here, so it must carry a TodayPresenter
                    // and a BubbleMessage; feedLoaded is set only after the choice is shown.
                    TodayPresenter todayPresenter4 = (TodayPresenter) first;
                    BubbleMessage bubbleMessage = (BubbleMessage) second;
                    HomeView homeView4 = (HomeView) view;

                    todayPresenter4.getClass();
                    homeView4.showChoice(bubbleMessage);
                    todayPresenter4.feedLoaded = true;
                    return;
                }
        }
    }

    /**
     * The tag is ignored here: the previous TrainingState is copied into a builder, three fields
     * are replaced from the presenter and the result, and a new state is built.
     */
    @Override
    public final Object reduce2(Object obj) {
        TrainingPresenter trainingPresenter = (TrainingPresenter) first;
        TrainingsResultBase trainingsResultBase = (TrainingsResultBase) second;

        TrainingState trainingState = (TrainingState) obj;

        trainingPresenter.getClass();

        SelectTrainingState.Builder builder = trainingState.toBuilder();

        Boolean isUserPremium = trainingPresenter.userStore.isPremium();
        // A null premium flag or training list fails with a named NullPointerException before the
        // builder is built; the category data has no such check, so a null category passes through
        // unchanged.
        if (isUserPremium == null) {
            throw new NullPointerException("Null isUserPremium");
        }
        builder.isUserPremium = isUserPremium;

        List trainingList = trainingsResultBase.getTrainingList();
        if (trainingList == null) {
            throw new NullPointerException("Null trainingList");
        }
        builder.trainingList = trainingList;

        builder.trainingCategoryData = trainingsResultBase.getTrainingCategory();

        return builder.build();
    }

    /**
     * Both branches hand the container a state update built from first and second. Tag 1 expects a
     * GoalStepViewModel; every other tag expects a ZenteTorFeature.
     */
    @Override
    public final void onChange(MviContainer mviContainer) {
        switch (tag) {
            case 1:
                {
                    GoalStepViewModel goalStepViewModel = (GoalStepViewModel) first;
                    String str = (String) second;

                    goalStepViewModel.getClass();

                    // The update is wrapped in a DispatchCallback with tag 8 carrying both the
                    // view model and the string.
                    mviContainer.updateState(new DispatchCallback(8, goalStepViewModel, str));
                    return;
                }
            default:
                {
                    ZenteTorFeature zenteTorFeature = (ZenteTorFeature) first;
                    String str2 = (String) second;

                    zenteTorFeature.getClass();

                    // Only the string reaches the update, wrapped in a TaggedCallback with tag 6;
                    // the feature itself is only null-checked.
                    mviContainer.updateState(new TaggedCallback(str2, 6));
                    return;
                }
        }
    }

    @Override
    public final void onFailure(Object obj) {
        // Despite the name, obj varies by tag: an event for tags 4 and 9 and the default, an
        // Exception for 10, 11, 15 and 16, a ProgressSnapshot for 13 and an Optional for 18.
        switch (tag) {
            case 4:
                {
                    PurchaseLinker purchaseLinker = (PurchaseLinker) first;
                    String str8 = (String) second;
                    NotificationEvent notificationEvent = (NotificationEvent) obj;

                    PurchaseRestoreManager purchaseRestoreManager = purchaseLinker.accountService;
                    purchaseRestoreManager.getClass();

                    // The same holder instance goes to both the map step and the final callback,
                    // so the two stages refer to one shared value; the string from second goes
                    // only to the final step.
                    ValueHolder resultHolder = new ValueHolder();
                    purchaseRestoreManager
                            .loadSubscriptions(false, 2)
                            .map(
                                    new TaggedTaskContinuation(
                                            purchaseRestoreManager,
                                            resultHolder,
                                            "LinkAndSavePurchaseUseCase",
                                            2))
                            .then(
                                    new AsyncCallbackDispatcher(
                                            6, purchaseRestoreManager, resultHolder, str8));

                    return;
                }
            case 9:
                {
                    TutorialStepHandler tutorialStepHandler = (TutorialStepHandler) first;
                    Action action = (Action) second;
                    NotificationEvent notificationEvent2 = (NotificationEvent) obj;

                    Integer num = TutorialStepHandler.STEP_DELAY_MS;
                    tutorialStepHandler.getClass();
                    // The action runs first. Only then is the pending resume disposed and replaced
                    // with a fresh CancellationTokenSource, and isDelayed cleared.
                    action.invoke();
                    tutorialStepHandler.resumeDisposable.cancel();
                    tutorialStepHandler.resumeDisposable = new CancellationTokenSource();
                    tutorialStepHandler.isDelayed = false;
                    return;
                }
            case 10:
                {
                    TutorialStepListener tutorialStepListener = (TutorialStepListener) first;
                    OverlayMessage overlayMessage = (OverlayMessage) second;
                    Exception exc = (Exception) obj;

                    Integer num2 = TutorialStepHandler.STEP_DELAY_MS;
                    Ln.i(
                            "TutorialStepHandler",
                            "error while trying to check if there is another step for the same host"
                                    + " so ui will be unlocked");
                    // The error is only logged at info level, and the step is still shown, with
                    // true passed as its second argument.
                    tutorialStepListener.showStep(overlayMessage, true);
                    return;
                }
            case 11:
                {
                    TutorialStepHandler tutorialStepHandler2 = (TutorialStepHandler) first;
                    OverlayMessage overlayMessage2 = (OverlayMessage) second;
                    Exception exc2 = (Exception) obj;

                    Integer num3 = TutorialStepHandler.STEP_DELAY_MS;
                    tutorialStepHandler2.getClass();
                    Ln.w(
                            "TutorialStepHandler",
                            exc2,
                            "unable to execute delayed tutorial step %s",
                            overlayMessage2.messageId);
                    // isExecuting is cleared after the warning, so the handler no longer marks a
                    // step as running even though this one failed.
                    tutorialStepHandler2.isExecuting = false;
                    return;
                }
            case 13:
                {
                    GarviDexEntryDownloadManager garviDexEntryDownloadManager =
                            (GarviDexEntryDownloadManager) first;
                    List list = (List) second;
                    ProgressSnapshot progressSnapshot = (ProgressSnapshot) obj;

                    garviDexEntryDownloadManager.getClass();
                    // Only entries accepted by the tag-15 FilterPredicate receive the snapshot
                    // through the tag-1 DispatchConsumer; an empty list does nothing.
                    list.stream()
                            .filter(new FilterPredicate(garviDexEntryDownloadManager, 15))
                            .forEach(
                                    new DispatchConsumer(
                                            1, garviDexEntryDownloadManager, progressSnapshot));
                    return;
                }
            case 15:
                {
                    TrainingDownloadManager trainingDownloadManager =
                            (TrainingDownloadManager) first;
                    String str10 = (String) second;
                    Exception exc3 = (Exception) obj;

                    // Any failure ends the download for this training id with false; the exception
                    // itself is not examined.
                    trainingDownloadManager.onTrainingDownloadEnd(str10, false);
                    return;
                }
            case 16:
                {
                    MviContainer mviContainer2 = (MviContainer) first;
                    Task task2 = (Task) second;
                    Exception exc4 = (Exception) obj;

                    mviContainer2.getClass();
                    // String.valueOf turns a null task into "null" in the log instead of throwing.
                    MviContainer.logError(exc4, "Error posting state", String.valueOf(task2));
                    return;
                }
            case 18:
                {
                    SolneZoIntroPresenter solneZoIntroPresenter =
                            (SolneZoIntroPresenter) first;
                    ChallengeJoinMode challengeJoinMode = (ChallengeJoinMode) second;
                    Optional optional2 = (Optional) obj;

                    solneZoIntroPresenter.getClass();
                    // The result is handed to the view through runOnView as a tag-26
                    // AsyncCallbackDispatcher holding the optional and the join mode.
                    solneZoIntroPresenter.runOnView(
                            new AsyncCallbackDispatcher(
                                    26, solneZoIntroPresenter, optional2, challengeJoinMode));
                    return;
                }
            default:
                {
                    LoginPresenter loginPresenter = (LoginPresenter) first;
                    // In this branch second is an Exception, and the incoming event is not used;
                    // the exception is what reaches the view through a tag-20 ActionDispatcher.
                    Exception exc5 = (Exception) second;
                    NotificationEvent notificationEvent3 = (NotificationEvent) obj;

                    loginPresenter.getClass();
                    loginPresenter.withView(
                            new ActionDispatcher(exc5, 20));
                    return;
                }
        }
    }

    /**
     * Maps obj to content or a task. obj is a ContentRequest for tag 2, a DravoVio for 8 and a
     * DownloadState otherwise.
     */
    @Override
    public final Object fetchContent(Object obj) {
        switch (tag) {
            case 2:
                {
                    // first must be a RemoteZenteTorProvider specifically, so another provider
                    // type fails with ClassCastException.
                    ZenteTorProvider zenteTorProvider =
                            (RemoteZenteTorProvider) first;
                    String str9 = (String) second;
                    QuizDetails contentRequest = (QuizDetails) obj;

                    zenteTorProvider.getClass();
                    // The "quiz (id=...)" text is passed along with the URL. A null parse becomes
                    // NoContentException rather than reaching toZenteTor.
                    ZenteTorJson parseZenteTorJson =
                            zenteTorProvider.parseZenteTorJson(
                                    contentRequest.getContent(), String.format("quiz (id=%s)", str9));

                    if (parseZenteTorJson == null) {
                        throw new NoContentException();
                    }

                    // toZenteTor is called with null as its second argument.
                    return zenteTorProvider.toZenteTor(parseZenteTorJson, null);
                }
            case 8:
                {
                    ScreenDependencies screenDependencies = (ScreenDependencies) first;
                    ValueHolder trackHolder = (ValueHolder) second;
                    DravoVio dravoVio = (DravoVio) obj;

                    screenDependencies.getClass();
                    // The holder receives the skill track before the snapshot is returned.
                    trackHolder.set(dravoVio);
                    // The returned value comes from feedback and does not depend on the track that
                    // was just stored.
                    return screenDependencies.feedback.observeJoinedChallenge();
                }
            default:
                {
                    GarviDexEntryDownloadManager garviDexEntryDownloadManager2 =
                            (GarviDexEntryDownloadManager) first;
                    GarviDexEntry garviDexEntry =
                            (GarviDexEntry) second;
                    DownloadManagerBase.DownloadState downloadState =
                            (DownloadManagerBase.DownloadState) obj;

                    garviDexEntryDownloadManager2.getClass();
                    // The work for this entry and state runs asynchronously, and the returned
                    // Task is the result.
                    return Task.callInBackground(
                            new CongratBackgroundTask(
                                    2,
                                    garviDexEntryDownloadManager2,
                                    downloadState,
                                    garviDexEntry));
                }
        }
    }
}
