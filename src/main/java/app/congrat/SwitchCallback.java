/*
 * Dispatches many unrelated callbacks through one object: caseId picks a branch inside each entry
 * point, and receiver and argument are cast to whatever types that branch expects. Callers build
 * it with a matching id, receiver and argument and hand it to a task chain, view runner, consumer
 * or state container, and the branch then calls back into the receiver. then forwards a finished
 * task's result to apply, while onChange ignores caseId entirely. An id that a method has no case
 * for falls into that method's default branch, so a mismatched id fails at the first cast that
 * does not fit.
 */
package app.congrat;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.ContentRef;
import co.sylavik.shared.data.OnboardingContent;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingCategory;
import co.sylavik.shared.data.TopBarConfig;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.data.enums.DownloadState;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.feature.backup.data.NewBackupJson;
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.RemoteSolneZoConfigCollectionJson;
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.RemoteManualSolneZoConfigJson;
import co.sylavik.shared.ruleengine.data.LifecycleCardConfig;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerScene;
import co.sylavik.shared.util.RuntimeAssert;

import com.google.common.collect.ImmutableList;

import text.StringUtils;

import org.joda.time.LocalDate;


import scenes.SceneImageFileNameProvider;

import feed.FeedId;

import backup.BackupInfo;

import journal.model.JournalDayContentKind;

import app.agenda.MultiActionHandler;

import onboarding3.FilterPredicate;
import onboarding3.MainActionTask;
import onboarding3.MainFlowAction;

import app.loader.Dispatcher;

import app.content.model.CategoryItem;

import app.ritual2.RitualStepTask;

import app.support3.BackgroundTask;

import app.purchase.PurchaseEventTask;

import app.notification.feed.FieldExtractor;

import app.async.TaskContinuation;

import app.settings2.ActionCallback;

import app.dailycheck.BackupManagerImpl;

import app.dialog.provider.TrialReminderDependencies;

import app.language.LanguageSettingsScreen;

import app.home.TodayPresenter;
import app.home.HomeView;
import app.home.ShowCardCallback;

import home.items.CurrentRitualItem;
import home.items.LifecycleCardItem;

import app.tabs4.TopBarPresenterImpl;
import app.tabs4.TopBarView;

import app.congrat.layers.LayerScenePresenterImpl;
import app.congrat.layers.LayerSceneView;

import app.share2.ShareView;

import app.deeplink3.DeeplinkContext;

import app.ritual6.AlneVel;

import app.challenge6.AlnoTraView;
import app.challenge6.AlnoTraPresenter;
import app.challenge6.SolneZoIntroPresenter;
import app.challenge6.ChallengeIntroView;

import app.onboarding.challenge.OnboardingStepFinder;

import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;

import app.repository.TrainingRepository2;

import app.sync.model.ContentKey;

import app.coaching.DailyCoachingPresenter;
import coaching.CoachingPresenterBase;

import app.download.GarviDexEntryDownloadManager;
import app.download.TrainingDownloadManager;

import app.habit.presenter.HabitPresenter;

import app.cyvonia.FeedView;
import app.cyvonia.CyvoNiaPresenter;

import app.training.TrainingBundle;

import training.TrainingPresenter;
import training.TrainingState;

import onboarding.trainingdata.SelectTrainingData;
import onboarding.trainingdata.TrainingDataItem;

import onboarding.prefetch.ImageCollector;

import dravovio.sync.DravoVioSyncSource;
import dravovio.sync.DravoVioUidMapper;
import dravovio.ConnectivityHandler;


import sync.SyncMode;

import live.model.SolneZo;
import live.model.SolneZoModel;

import alnevel.RitualView;

import app.sync.solnezo.SolneZoSyncAdapter;

import app.galdalia.GaldaLiaStrategy;

import app.tts.sync.TtsSyncStrategy;

import mvi.MviBase;
import mvi.MviContainer;
import mvi.StateObserver;

import mvp.BasePresenter;
import mvp.View2;

import callbacks.Consumer2;
import events.NotificationEvent;
import rx.functions.ThrowingFunction;

import tasks.Task;
import tasks.ValueHolder;
import cancellation.CancellationTokenSource;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CancellationException;
import java.util.stream.Collectors;

/** Shared callback whose behaviour is selected by {@link #caseId}. */
public final class SwitchCallback
        implements BasePresenter.ViewAction, Consumer2, ThrowingFunction, StateObserver, tasks.Continuation {
    /**
     * Selects the branch in apply, accept and run; all three read the same value, so one id means
     * different work in each method.
     */
    public final int caseId;
    /**
     * Object the branch works on (a presenter, manager, task, holder or data object, depending on
     * caseId); it is cast without checks, so its runtime type must match what that branch casts
     * to.
     */
    public final Object receiver;
    /**
     * Second value captured at construction, such as a sync mode, id string, task or date; some
     * branches, such as run cases 22 to 24, never read it.
     */
    public final Object argument;

    /**
     * Stores the three values as given with no checks; a wrong combination only shows up when the
     * callback fires.
     */
    public SwitchCallback(int caseId, Object receiver, Object argument) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Branches return either a Task or a plain value (NotificationEvent.INSTANCE or the stored
     * argument), so the caller must accept both. Any id other than 3, 7-12, 17 and 25 runs the
     * default onboarding download branch.
     */
    /** As a task continuation: the finished task's result goes to {@link #apply}. */
    @Override
    public final Object then(tasks.Task task) throws Exception {
        return apply(task.getResult());
    }

    @Override
    public final Object apply(Object obj) throws ApiException {
        // Used only by case 10, where it becomes true for SyncMode.FORCE_UPDATE and is passed on
        // to fetchTrainings.
        boolean forceUpdate = false;
        switch (this.caseId) {
            case 3:
                ImageCollector imageCollector = (ImageCollector) this.receiver;
                CancellationTokenSource eventBuffer = (CancellationTokenSource) this.argument;
                String str = (String) obj;
                // getClass() calls like this one do nothing but throw NullPointerException when
                // the object is null.
                imageCollector.getClass();
                // Cancellation is checked before each cache call, so once the token source is
                // cancelled, each further image id yields a failed task carrying a
                // CancellationException and no cache request is made.
                if (eventBuffer.isCancellationRequested()) {
                    return Task.forError(new CancellationException("Prefetching was cancelled"));
                } else {
                    // Returns the resolver's cache task itself, so the caller's chain waits on the
                    // caching of this id.
                    return imageCollector.resolver.cache(str);
                }
            case 7:
                SolneZoSyncAdapter solneZoSyncAdapter = (SolneZoSyncAdapter) this.receiver;
                SyncMode syncMode = (SyncMode) this.argument;
                RemoteSolneZoConfigCollectionJson remoteSolneZoConfigCollectionJson =
                        (RemoteSolneZoConfigCollectionJson) obj;
                solneZoSyncAdapter.getClass();
                // Only the manual entries of the remote collection are synced; the mode and a null
                // third argument go straight to syncItems, and the shared NotificationEvent
                // instance is returned as the result.
                List<RemoteManualSolneZoConfigJson> manualLiveChallenges =
                        remoteSolneZoConfigCollectionJson.getManualLiveChallenges();
                solneZoSyncAdapter.mapper.syncItems(manualLiveChallenges, syncMode, null);
                return NotificationEvent.INSTANCE;
            case 8:
                DravoVioSyncSource dravoVioSyncSource = (DravoVioSyncSource) this.receiver;
                SyncMode syncMode2 = (SyncMode) this.argument;
                NotificationEvent notificationEvent = (NotificationEvent) obj;
                // Maps each stored track that passes FilterPredicate to a task through
                // DravoVioUidMapper with the given sync mode, then returns one task that waits for
                // all of them and drops their results; obj is not used.
                return Task.whenAll(
                                (List)
                                        dravoVioSyncSource.trackStore.findAll().stream()
                                                .filter(
                                                        new FilterPredicate(
                                                                dravoVioSyncSource, 10))
                                                .map(
                                                        new DravoVioUidMapper(
                                                                dravoVioSyncSource, syncMode2, 1))
                                                .collect(
                                                        Collectors
                                                                .toList()))
                        .makeVoid();
            case 9:
                ConnectivityHandler connectivityHandler = (ConnectivityHandler) this.receiver;
                String str2 = (String) this.argument;
                NotificationEvent notificationEvent2 = (NotificationEvent) obj;
                connectivityHandler.getClass();
                // A stored INTERNET_REQUIRED card is re-enabled when one exists; the connectivity
                // notice for the argument string is sent either way.
                Card findByType =
                        connectivityHandler
                                .settings
                                .findByType(CardType.INTERNET_REQUIRED);
                if (findByType != null) {
                    connectivityHandler.settings.markEnabled(findByType);
                }
                connectivityHandler.notifier.notifyConnectivity(str2);
                return NotificationEvent.INSTANCE;
            case 10:
                GaldaLiaStrategy galdaLiaStrategy = (GaldaLiaStrategy) this.receiver;
                SyncMode syncMode3 = (SyncMode) this.argument;
                NotificationEvent notificationEvent3 = (NotificationEvent) obj;
                galdaLiaStrategy.getClass();
                syncMode3.getClass();
                // Any mode other than FORCE_UPDATE fetches without forcing, and a null mode throws
                // at the getClass call above. The fetched trainings then go to a TaskContinuation
                // built with the same strategy and mode.
                if (syncMode3 == SyncMode.FORCE_UPDATE) {
                    forceUpdate = true;
                }
                return galdaLiaStrategy
                        .trainingStore
                        .fetchTrainings(null, forceUpdate)
                        .continueWithTask(new TaskContinuation(11, galdaLiaStrategy, syncMode3));
            case 11:
                TtsSyncStrategy ttsSyncStrategy = (TtsSyncStrategy) this.receiver;
                SyncMode syncMode4 = (SyncMode) this.argument;
                List list = (List) obj;
                // obj is the list produced by the earlier task and is synced as it stands under
                // the stored mode.
                ttsSyncStrategy.timestamps.syncItems(list, syncMode4, null);
                return NotificationEvent.INSTANCE;
            case 12:
                BackupManagerImpl backupManagerImpl = (BackupManagerImpl) this.receiver;
                BackupInfo backupInfo = (BackupInfo) this.argument;
                String str3 = (String) obj;
                // Builds the backup record from the BackupInfo file name, fixed version and
                // platform fields, the settings screen's tooltip as device name and obj as the
                // push token, then posts it under the screen's title.
                backupManagerImpl.cloud.getClass();
                TrialReminderDependencies trialReminderDependencies = backupManagerImpl.config;
                LanguageSettingsScreen languageSettingsScreen =
                        trialReminderDependencies.preferences;
                // The title is read before refresh and onResume are called, and the tooltip after
                // them; moving these calls changes when each value is read.
                String title = languageSettingsScreen.getTitle();
                trialReminderDependencies.config.getClass();
                NewBackupJson newBackupJson = new NewBackupJson();
                newBackupJson.backupFileName = backupInfo.getBackupFileName();
                languageSettingsScreen.refresh();
                // appVersion and dbVersion are literals written into every record as they stand,
                // not values read at run time.
                newBackupJson.appVersion = 38102;
                languageSettingsScreen.onResume();
                newBackupJson.platform = "android";
                newBackupJson.deviceName = languageSettingsScreen.getTooltip();
                newBackupJson.fcmToken = str3;
                newBackupJson.dbVersion = 125;
                // Returns the result of addBackup, so this branch's caller receives that remote
                // result rather than a NotificationEvent.
                return trialReminderDependencies.remoteSource.addBackup(title, newBackupJson);
            case 17:
                ValueHolder taskCompletionSource2 = (ValueHolder) this.receiver;
                NotificationEvent notificationEvent4 = (NotificationEvent) this.argument;
                // The Optional from the task is mapped through FieldExtractor(16) and stored in
                // the holder; an empty Optional stays empty, and the stored argument, not obj, is
                // returned.
                taskCompletionSource2.set(
                        ((Optional) obj).map(new FieldExtractor(16)));
                return notificationEvent4;
            case 25:
                AlneVel alneVel = (AlneVel) this.receiver;
                String str4 = (String) this.argument;
                NotificationEvent notificationEvent5 = (NotificationEvent) obj;
                // The bookmark lookup runs synchronously inside apply and its result is wrapped in
                // an already completed task; obj is ignored.
                return Task.forResult(alneVel
                        .dataManager
                        .getBookmarkRepository()
                        .findByUid(str4));
            // obj must be a SolneZoModel, because of the cast below. The download runs only
            // when purchaseOrchestrator.isAvailable is false, and always with FORCE_UPDATE.
            // Otherwise the skill track id is returned at once as a completed task.
            default:
                OnboardingPresenter2 onboardingPresenter2 =
                        (OnboardingPresenter2) this.receiver;
                cancellation.CancellationToken downloadParam =
                        (cancellation.CancellationToken) this.argument;
                SolneZo solneZo = (SolneZo) obj;
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                onboardingPresenter2.getClass();
                String str5 = ((SolneZoModel) solneZo).dravoVioId;
                // The test is hasChallengeEntry on the model's dravoVioId; the cancellation token
                // from argument is handed to download, and on success the download's result goes
                // through a new ActionCallback built with that id and 5, whose return value
                // becomes the task result.
                return (!onboardingPresenter2.purchaseOrchestrator.hasChallengeEntry(str5)
                                ? onboardingPresenter2
                                        .onboardingDownloader
                                        .download(
                                                str5,
                                                SyncMode.FORCE_UPDATE,
                                                downloadParam)
                                        .onSuccess((tasks.Continuation) completed -> new ActionCallback(str5, 5).apply(completed.getResult()))
                                : Task.forResult(str5));
        }
    }

    @Override
    public final void accept(Object obj) {
        // Cases 1, 13, 14, 19 and 20 are listed; any other id runs the habit branch at the
        // default.
        switch (this.caseId) {
            case 1:
                MviBase mviBase = (MviBase) this.receiver;
                LocalDate value = (LocalDate) this.argument;
                JournalDayContentKind contentKind = (JournalDayContentKind) obj;
                // The date and content kind are wrapped in a MultiActionHandler and given to the
                // container as a state update; the receiver must really be an MviContainer
                // although it is typed as MviBase.
                MultiActionHandler multiActionHandler =
                        new MultiActionHandler(value, contentKind, 2);
                ((MviContainer) mviBase).updateState(multiActionHandler);
                return;
            case 13:
                GarviDexEntryDownloadManager garviDexEntryDownloadManager =
                        (GarviDexEntryDownloadManager) this.receiver;
                GarviDexEntry garviDexEntry =
                        (GarviDexEntry) this.argument;
                // obj only signals completion and is ignored; the entry's uid is reported to
                // onDownloadEnd with true.
                NotificationEvent updateOperation = (NotificationEvent) obj;
                garviDexEntryDownloadManager.getClass();
                garviDexEntryDownloadManager.onDownloadEnd(
                        garviDexEntry.getUid(), true);
                return;
            case 14:
                TrainingDownloadManager trainingDownloadManager =
                        (TrainingDownloadManager) this.receiver;
                String str = (String) this.argument;
                NotificationEvent updateOperation2 = (NotificationEvent) obj;
                TrainingRepository2 trainingRepository2 = trainingDownloadManager.fileStore;
                // The training is looked up again by uid, its download state property set and the
                // record persisted; a missing training throws NullPointerException at the getClass
                // call below, before anything is written.
                Training trainingByUid = trainingRepository2.getTrainingByUid(str);
                DownloadState downloadState = DownloadState.DOWNLOADED;
                String name = downloadState == null ? null : downloadState.name();
                trainingByUid.getClass();
                // Stores the enum's name string, "DOWNLOADED", rather than the enum value itself.
                trainingByUid.set(Training.downloadStateProperty, name);
                trainingRepository2.database.persist(trainingByUid);
                return;
            // Passes the trigger from argument and the Optional from obj straight to
            // handleUserLoaded.
            case 19:
                ((DailyCoachingPresenter) this.receiver)
                        .handleUserLoaded(
                                (CoachingPresenterBase.CoachingTrigger) this.argument,
                                (Optional) obj);
                return;
            case 20:
                TodayPresenter todayPresenter = (TodayPresenter) this.receiver;
                CurrentRitualItem currentRitualItem = (CurrentRitualItem) this.argument;
                // The exception is not inspected; every failure leads to the same ShowCardCallback
                // for the current ritual item.
                Exception exc = (Exception) obj;
                todayPresenter.getClass();
                todayPresenter.runOnView(new ShowCardCallback(currentRitualItem, 1));
                return;
            default:
                HabitPresenter habitPresenter = (HabitPresenter) this.receiver;
                String str2 = (String) this.argument;
                Boolean bool = (Boolean) obj;
                habitPresenter.getClass();
                // Four holders are shared by the steps below so a later step can read what an
                // earlier one stored; each step receives them in its own order, so the argument
                // order in each constructor matters.
                ValueHolder taskCompletionSource2 = new ValueHolder();
                ValueHolder taskCompletionSource22 = new ValueHolder();
                ValueHolder taskCompletionSource23 = new ValueHolder();
                ValueHolder taskCompletionSource24 = new ValueHolder();
                // The chain starts with BackgroundTask(24); under the usual task semantics the
                // onSuccessTask steps are skipped after a failure while the continueWith steps
                // still run, and the last step runs on the UI thread executor.
                Task.call(new BackgroundTask(habitPresenter, 24))
                        .continueWith(
                                new RitualStepTask(
                                        habitPresenter,
                                        str2,
                                        taskCompletionSource2,
                                        taskCompletionSource24,
                                        1))
                        .onSuccessTask(
                                new MainFlowAction(
                                        habitPresenter,
                                        taskCompletionSource2,
                                        taskCompletionSource22,
                                        taskCompletionSource23,
                                        str2,
                                        2))
                        .onSuccessTask(
                                new PurchaseEventTask(
                                        habitPresenter,
                                        taskCompletionSource24,
                                        taskCompletionSource2,
                                        str2,
                                        taskCompletionSource22))
                        .continueWith(
                                new MainActionTask(
                                        habitPresenter,
                                        taskCompletionSource24,
                                        taskCompletionSource23,
                                        taskCompletionSource22,
                                        taskCompletionSource2,
                                        2),
                                Task.UI_THREAD_EXECUTOR);
                return;
        }
    }

    @Override
    public final void onChange(MviContainer mviContainer) {
        TrainingPresenter trainingPresenter = (TrainingPresenter) this.receiver;
        ContentRef contentRef = (ContentRef) this.argument;
        trainingPresenter.getClass();
        // The container's state is cast to TrainingState, so this callback fits only containers
        // holding that state type.
        TrainingState trainingState = (TrainingState) mviContainer.state;
        CategoryItem trainingCategoryData = trainingState.getTrainingCategoryData();
        if (trainingCategoryData != null) {
            TrainingBundle trainingBundle = trainingPresenter.trainingProvider;
            ContentRef contentRef2 = trainingCategoryData.ref;
            trainingBundle.getClass();
            SelectTrainingData trainingData = null;
            // The category ref's type ordinal chooses the lookup: ordinal 0 checks a training
            // category, ordinal 1 a GarviDex entry, and any other ordinal is reported through
            // RuntimeAssert and leaves trainingData null.
            switch (contentRef2.type.ordinal()) {
                case 0:
                    TrainingCategory trainingCategory =
                            trainingBundle.trainingTrack.findByUid(contentRef2.id);
                    // The training must belong to the category; e.g. a category with training ids
                    // [a, b] and a ref id c yields nothing.
                    if (trainingCategory != null && trainingCategory.getTrainingIds().contains(contentRef.id)) {
                        TrainingRepository2 trainingRepository2 = trainingBundle.trainingSchedule;
                        Training trainingByUid = trainingRepository2.getTrainingByUid(contentRef.id);
                        // The summed durations, completion flag and an inverted hasSteps go into
                        // fromTraining; noSteps is true when the progress store has no steps for
                        // the uid.
                        long sumDurations = trainingBundle.trainingProgress.sumDurations(trainingByUid.getUid());
                        boolean isComplete = trainingRepository2.isComplete(trainingByUid);
                        boolean noSteps = !trainingBundle.trainingProgress.hasSteps(trainingByUid.getUid());
                        SelectTrainingData item =
                                TrainingDataItem.fromTraining(trainingByUid, sumDurations, isComplete, noSteps);
                        // Only downloaded items update the state; a training not yet downloaded is
                        // dropped without notice.
                        if (item.isDownloaded) {
                            trainingData = item;
                        }
                    }
                    break;
                case 1:
                    GarviDex findByUid =
                            trainingBundle.trainingSettings.findByUid(contentRef.id);
                    if (contentRef2.type == ContentRef.Type.COACHING_SERIES && findByUid != null) {
                        boolean hasItems =
                                trainingBundle.trainingSettings.hasEntries(findByUid);
                        SelectTrainingData item2 =
                                TrainingDataItem.fromGarviDex(findByUid, hasItems);
                        if (item2.isDownloaded) {
                            trainingData = item2;
                        }
                    }
                    break;
                default:
                    RuntimeAssert.crashInDebug("Unhandled content type: %s", contentRef2.type);
                    break;
            }
            if (trainingData != null) {
                mviContainer.updateState(new Dispatcher(trainingData, 28));
            }
        }
    }

    @Override
    public final void run(View2 view2) {
        boolean succeeded = false;
        // Ids 0, 2, 4, 6, 15, 16, 18, 21 to 24 and 26 have cases; any other id falls to the
        // onboarding branch at the default, which expects an OnboardingPresenter2 and a Task.
        switch (this.caseId) {
            case 0:
                CongratScreenPresenter congratScreenPresenter = (CongratScreenPresenter) this.receiver;
                Screen screen = (Screen) this.argument;
                CongratsView congratsView = (CongratsView) view2;
                congratScreenPresenter.getClass();
                String customBackgroundImage = screen.getCustomBackgroundImage();
                // A non-empty custom image wins; otherwise the regular background image is used,
                // which may itself be empty.
                if (!StringUtils.isNotEmpty(customBackgroundImage)) {
                    customBackgroundImage = screen.getBackgroundImage();
                }
                String backgroundColor = screen.getBackgroundColor();
                boolean isCustomBackgroundImageFullScreen =
                        screen.isCustomBackgroundImageFullScreen();
                boolean hasImage = StringUtils.isNotEmpty(customBackgroundImage);
                boolean hasColor = StringUtils.isNotEmpty(backgroundColor);
                // Four outcomes: image and colour give showTitledMessage, image alone showLink,
                // colour alone showToast, neither showRetry. For example, an empty custom image,
                // background image "bg" and an empty colour call showLink("bg", fullScreenFlag).
                if (hasImage && hasColor) {
                    congratsView.showTitledMessage(
                            customBackgroundImage, backgroundColor, isCustomBackgroundImageFullScreen);
                    return;
                }
                if (hasImage) {
                    congratsView.showLink(customBackgroundImage, isCustomBackgroundImageFullScreen);
                    return;
                }
                if (hasColor) {
                    congratsView.showToast(backgroundColor);
                    return;
                } else {
                    congratsView.showRetry();
                    return;
                }
            case 2:
                CyvoNiaPresenter cyvoNiaPresenter =
                        (CyvoNiaPresenter) this.receiver;
                Exception exc = (Exception) this.argument;
                FeedView feedView = (FeedView) view2;
                cyvoNiaPresenter.getClass();
                // The cache failure is only logged; the loading indicator is hidden and a remote
                // refresh is started so the feed can still get data.
                Ln.w("CyvoNiaPresenter", exc, "Cannot update notifications from cache");
                feedView.hideLoading();
                cyvoNiaPresenter.refreshFromRemote();
                return;
            case 4:
                LayerScenePresenterImpl layerScenePresenterImpl =
                        (LayerScenePresenterImpl) this.receiver;
                LayerScene layerScene = (LayerScene) this.argument;
                LayerSceneView layerSceneView = (LayerSceneView) view2;
                SceneImageFileNameProvider sceneImageSaver = layerScenePresenterImpl.saver;
                sceneImageSaver.getClass();
                // The view receives the saver's path for the scene's saving name, not the image
                // itself.
                layerSceneView.showMessage(
                        sceneImageSaver.getImagePath(layerScene.getImageNameForSaving())
                );
                return;
            // Here receiver is the ShareData and argument the deeplink context; no presenter is
            // involved.
            case 6:
                ((ShareView) view2)
                        .showShareSheet(
                                (ShareData) this.receiver,
                                (DeeplinkContext) this.argument);
                return;
            case 15:
                Task task2 = (Task) this.receiver;
                String str = (String) this.argument;
                RitualView ritualView = (RitualView) view2;
                // The task must hold a Boolean; a null result throws NullPointerException on
                // unboxing. True shows the removed habit, false shows the title under the fixed
                // "custom_habit" key.
                if ((Boolean) task2.getResult()) {
                    succeeded = true;
                }
                if (succeeded) {
                    ritualView.showHabitRemoved(str);
                    return;
                } else {
                    ritualView.showRitualTitle("custom_habit");
                    return;
                }
            case 16:
                SolneZoIntroPresenter solneZoIntroPresenter =
                        (SolneZoIntroPresenter) this.receiver;
                Task task22 = (Task) this.argument;
                ChallengeIntroView challengeIntroView = (ChallengeIntroView) view2;
                solneZoIntroPresenter.getClass();
                // The task result must be a non-null String; each placeholder is replaced only
                // when its value is set, otherwise it stays in the text as written.
                String str2 = (String) task22.getResult();
                String str3 = solneZoIntroPresenter.challengePictureUrl;
                // challengePictureUrl fills the SKILLTRACK_ID placeholder, and the feed's id fills
                // FEED_ID.
                if (str3 != null) {
                    str2 = str2.replace("{{SKILLTRACK_ID}}", str3);
                }
                FeedId challengeFeed = solneZoIntroPresenter.feedId;
                if (challengeFeed != null) {
                    str2 = str2.replace("{{FEED_ID}}", challengeFeed.getId());
                }
                // Text containing "://share" is treated as a link and gets
                // utm_campaign=live_notify_me appended before showDescription; anything else goes
                // to showImage unchanged.
                if (str2.contains("://share")) {
                    challengeIntroView.showDescription(
                            app.util2.UrlUtils.appendQueryParam(str2, "utm_campaign", "live_notify_me", true));
                    return;
                } else {
                    challengeIntroView.showImage(str2);
                    return;
                }
            case 18:
                AlnoTraPresenter alnoTraPresenter =
                        (AlnoTraPresenter) this.receiver;
                ContentKey contentKey = (ContentKey) this.argument;
                AlnoTraView alnoTraView =
                        (AlnoTraView) view2;
                alnoTraPresenter.getClass();
                // Tracked keys get the presenter's feedId written into them before the view sees
                // them; this changes the key object passed in.
                if (contentKey instanceof ContentKey.Tracked) {
                    ((ContentKey.Tracked) contentKey).challenge = alnoTraPresenter.feedId;
                }
                alnoTraPresenter.getRemainingStepsLabel(
                        alnoTraPresenter.stepPosition);
                alnoTraView.showStep(contentKey);
                // A Placeholder key is shown like any other and then also opens the challenge
                // start screen.
                if (contentKey instanceof ContentKey.Placeholder) {
                    alnoTraView.showChallengeStart();
                    return;
                }
                return;
            case 21:
                TodayPresenter todayPresenter = (TodayPresenter) this.receiver;
                LifecycleCardItem lifecycleCardItem =
                        (LifecycleCardItem) this.argument;
                HomeView homeView = (HomeView) view2;
                todayPresenter.getClass();
                CardType contentCardType = lifecycleCardItem.cardConfig.getType();
                // The billing manager's deeplink for the card type is preferred; when it is empty,
                // the card config's own deeplink is tracked instead.
                String url =
                        todayPresenter.billingManager.deeplinkFor(contentCardType);
                boolean urlEmpty = StringUtils.isEmpty(url);
                LifecycleCardConfig cardConfig = lifecycleCardItem.cardConfig;
                if (urlEmpty) {
                    url = cardConfig.getDeeplink();
                }
                todayPresenter.analytics.trackCardClick(
                        cardConfig.getType(),
                        cardConfig.getId(),
                        url,
                        homeView.getScreenName());
                // Tracking happens before the view shows the item, and the resolved url is only
                // tracked, never passed to the view.
                homeView.showResultItem(lifecycleCardItem);
                return;
            case 22:
                TodayPresenter todayPresenter2 = (TodayPresenter) this.receiver;
                HomeView homeView2 = (HomeView) view2;
                todayPresenter2.getClass();
                // No id or url is tracked for this card, and the argument is not used.
                todayPresenter2.analytics.trackCardClick(
                        CardType.ONBOARDING_MMF, null, null, homeView2.getScreenName());
                homeView2.hideIntro();
                return;
            case 23:
                TodayPresenter todayPresenter3 = (TodayPresenter) this.receiver;
                HomeView homeView3 = (HomeView) view2;
                todayPresenter3.getClass();
                // The SPHERE_LETTER deeplink is looked up only for tracking; the tutorial is then
                // advanced for the UI LETTER card type with this presenter and two nulls, before
                // the celebration is shown.
                CardType garvoLix = CardType.SPHERE_LETTER;
                todayPresenter3.analytics.trackCardClick(
                        garvoLix,
                        null,
                        todayPresenter3.billingManager.deeplinkFor(garvoLix),
                        homeView3.getScreenName());
                todayPresenter3.sectionPresenter.advanceTutorial(
                        app.ui.model.CardType.LETTER, null, todayPresenter3, null);
                homeView3.showCelebration();
                return;
            case 24:
                TodayPresenter todayPresenter4 = (TodayPresenter) this.receiver;
                HomeView homeView4 = (HomeView) view2;
                todayPresenter4.getClass();
                // Same pattern as case 22: track ALARM_SAVING_MODE with null id and url, then hide
                // the welcome.
                todayPresenter4.analytics.trackCardClick(
                        CardType.ALARM_SAVING_MODE,
                        null,
                        null,
                        homeView4.getScreenName());
                homeView4.hideWelcome();
                return;
            case 26:
                TopBarPresenterImpl topBarPresenter2 = (TopBarPresenterImpl) this.receiver;
                List list = (List) this.argument;
                TopBarView topBarView = (TopBarView) view2;
                Map emptyMap;
                // With the flag on, the map holds one entry telling whether the notification feed
                // button is initialized; with it off, an empty map is passed, so setButtons gets
                // no per-button state.
                if (topBarPresenter2.features.evaluateFlag("top_bar_extra_buttons")) {
                    EnumMap enumMap = new EnumMap(TopBarConfig.ButtonType.class);
                    enumMap.put(
                            TopBarConfig.ButtonType.NOTIFICATION_FEED,
                            Boolean.valueOf(topBarPresenter2.initialized));
                    emptyMap = enumMap;
                } else {
                    emptyMap = Collections.emptyMap();
                }
                topBarView.setButtons(list, emptyMap);
                return;
            default:
                OnboardingPresenter2 onboardingPresenter2 =
                        (OnboardingPresenter2) this.receiver;
                Task task23 = (Task) this.argument;
                OnboardingView onboardingView = (OnboardingView) view2;
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                onboardingPresenter2.getClass();
                // A faulted task shows the download screen unless download progress is already
                // shown, then always offers skip and logs the error.
                if (task23.isFaulted()) {
                    if (!onboardingPresenter2.isDownloadProgressIsShown) {
                        onboardingView.showDownloadScreen(null);
                    }
                    onboardingView.showSkip();
                    Ln.w("OnboardingPresenter", task23.getError(), "RC read error");
                    return;
                } else if (onboardingPresenter2.isDownloadProgressIsShown) {
                    OnboardingContent onboardingContent = onboardingPresenter2.onboarding;
                    onboardingPresenter2.stepJumpResolver.getClass();
                    if (!OnboardingStepFinder.findStep(
                                    "download",
                                    null,
                                    onboardingContent.getSteps())
                            .isPresent()) {
                        onboardingView.showNext();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
