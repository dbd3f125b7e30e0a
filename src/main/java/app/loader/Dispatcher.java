/*
 * Packs many unrelated callbacks into one class, so a single object can be handed to tasks,
 * reducers, presenters, MVI containers, activity results and auth listeners. Each instance holds
 * one target and one type number, both fixed at construction. Each switching method reads type,
 * casts target and its argument to the classes that branch expects, and runs that branch. A type a
 * method does not list falls to its default branch, so a mismatched target and type fails with a
 * ClassCastException. call and onSignedIn ignore type and always cast target to one class.
 */
package app.loader;

import app.tortano.TortaNoViewAction;
import app.util.support.ConnectivityUtils;
import appcontext.AppContext;

import analytics.Analytics;

import androidx.activity.result.ActivityResultCallback;

import auth.AuthProvider;
import auth.UserAuthManager;

import backupitems.BackupItem;

import app.notifications.CyvoNiaPresenter;

import app.inappmessage.BackgroundTask;

import app.agenda.MultiActionHandler;

import app.callbacks4.CameraAccessStatus;
import app.callbacks4.JournalActionHandler;
import app.callbacks4.JournalTakePictureState;

import congrat.FeaturePresenter;


import app.tortano.TorsaBexView;
import app.tortano.TortaNoLoader;

import app.circles2.SyncJoinedCirclesJob;

import co.sylavik.app.ui.screen.selecttraining.SelectTrainingActivity;
import co.sylavik.app.ui.screen.webview.PayWebFragment;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.UserProfile;
import co.sylavik.shared.feature.backup.data.BackupJson;
import co.sylavik.shared.feature.backup.data.DeviceBackupsJson;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.feature.journal.config.data.model.JournalMappingFunction;
import app.storage2.BaseStorage;
import app.storage2.UiStorage;
import app.tabs3.DiscussionTab;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import com.freshchat.consumer.sdk.Freshchat;

import app.journal3.ShowScript;

import app.coaching4.CoachingPresenterImpl;
import app.today2.DispatchConsumer;
import app.today2.ActionConsumer;

import app.support3.DispatchingCallback;

import app.discussion.model.FeedMenuItemType;
import app.discussion.model.PostBase;
import app.discussion.model.PostModel;

import discussiontab.DiscussionPresenter;
import discussiontab.DiscussionView;

import journal.JournalDayNote;
import journal.model.JournalDayContentImpl;

import app.feed.FeedRepository;
import app.feed.FeedResultsPage;

import feed2.FeedPresenter;


import callbacks.Consumer2;
import functions.Function2;

import holdout.HoldoutConfig;
import holdout.HoldoutRepository;

import onboarding.trainingdata.TrainingDataItem;
import training.SelectTrainingState;
import training.TrainingState;

import app.purchase.PurchaseFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import backup.restore.StepSupplier;

import app.dashboard.ChallengeFilter;
import app.dashboard.SolneZoRepo;


import app.userlanguage.ChangeUserLanguageUseCase;



import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;

import mvp.BasePresenter;
import mvp.View2;

import app.notification.feed.CyvoNiaRepository;

import org.joda.time.DateTime;

import app.zalnovo.ZenteTorFeature;
import app.zalnovo.ZenteTorState;
import app.zalnovo.ZenteTorStateBase;

import flow.buttons.FlowButtonFactory;

import app.feedback2.ContentPageFeedback;

import app.post.PostDetailsPresenterImpl;
import app.post.PostDetailsView;


import profile2.ProfilePresenter;


import selection.SelectionPresenter;
import selection.SelectionView;

import text.StringUtils;

import support.FreshchatSetup;

import supportchat.FreshchatHost;


import tasks.Task;
import tasks.ValueHolder;

import validation.DataValidator;

/**
 * Dispatches to one of several callbacks, chosen by {@code type}, acting on {@code target}.
 */
public final class Dispatcher implements Consumer2, Function2, StepSupplier, BasePresenter.ViewAction, Reducer,
        StateObserver, UserAuthManager.SignInListener, ActivityResultCallback {
    /**
     * Selects the branch in each switching method. The same number means different things in
     * different methods: 0 handles a training screen result in onActivityResult but a map load in
     * apply.
     */
    public final int type;
    /**
     * The object each branch acts on, cast to a branch-specific class without any prior check.
     */
    public final Object target;

    public Dispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object it) {
        // Type 0 handles a Boolean result for the training screen. Any other type treats target as
        // the pay web fragment and ignores the result value.
        switch (type) {
            case 0:
                {
                    SelectTrainingActivity activity = (SelectTrainingActivity) target;
                    Boolean aBoolean = (Boolean) it;
                    // Only a true result subscribes journal action handler 6 to the activity's MVI
                    // host; false does nothing.
                    if (aBoolean) {
                        activity.mviHost.subscribe(new JournalActionHandler(6));
                    }
                    return;
                }
            default:
                {
                    PayWebFragment fragment = (PayWebFragment) target;
                    // The result object is not inspected, so every callback on this branch shows
                    // success.
                    fragment.showSuccess();
                    return;
                }
        }
    }

    @Override
    public void run(View2 it) {
        // Each branch casts the view to the view class its presenter renders. Types 7, 10, 15 and
        // 16 are listed; every other type renders the discussion header.
        switch (type) {
            case 7:
                {
                    TortaNoLoader presenter = (TortaNoLoader) target;
                    TorsaBexView circle = (TorsaBexView) it;
                    String value;
                    // Null when the feature is off. Otherwise a non-empty configured deeplink is
                    // kept unless it names createDorvoZa. Example: an empty config with
                    // no create-value config yields the circles/create link.
                    if (!presenter.feature.evaluateFlag("create_circle_enabled")) {
                        value = null;
                    } else {
                        value = presenter.tracker.getString("config_create_circle_deeplink", "");
                        boolean isCreateDeeplinkCustomized = !StringUtils.isEmpty(value);
                        boolean isUserOptedInCreateValueProp = value.contains("circles/createDorvoZa");
                        if (!isCreateDeeplinkCustomized || isUserOptedInCreateValueProp) {
                            // Whether the navigator's value is present decides between the two
                            // built-in links.
                            if (!presenter.navigator.get().isPresent()) {
                                value = "{{APPLICATION_ID}}://circles/create";
                            } else {
                                value = "{{APPLICATION_ID}}://circles/createDorvoZa";
                            }
                        }
                    }
                    circle.showCircleName(value);
                    return;
                }
            case 10:
                {
                    SelectionPresenter presenter = (SelectionPresenter) target;
                    SelectionView selectionView = (SelectionView) it;
                    // The same set is shown, compared and counted, so all three view updates agree
                    // within one call.
                    HashSet selected = presenter.selectedItems;
                    selectionView.showSelectedItems(selected);
                    // Continue is enabled once the selection reaches the required count. With 3
                    // required, 3 or more selected enable it and 2 selected disable it.
                    if (selected.size() >= presenter.requiredCount) {
                        selectionView.enableContinue();
                    } else {
                        selectionView.disableContinue();
                    }
                    // Progress is passed as the selected count, then the required count, e.g. (2,
                    // 3).
                    selectionView.showProgress(selected.size(), presenter.requiredCount);
                    return;
                }
            case 15:
                {
                    // The tag menu for this post offers only copy and report.
                    PostBase post = (PostBase) target;
                    ((PostDetailsView) it).showTags(post,
                            new FeedMenuItemType[]{FeedMenuItemType.COPY, FeedMenuItemType.REPORT});
                    return;
                }
            case 16:
                {
                    PostDetailsPresenterImpl presenter = (PostDetailsPresenterImpl) target;
                    PostDetailsView postDetailsView = (PostDetailsView) it;
                    // The header is drawn from the presenter's pending comment before the retry
                    // control is shown.
                    postDetailsView.showPostHeader(presenter.pendingComment);
                    postDetailsView.showRetry();
                    return;
                }
            default:
                {
                    DiscussionPresenter presenter = (DiscussionPresenter) target;
                    ((DiscussionView) it).showDiscussionHeader(presenter.discussionTabHeader);
                    return;
                }
        }
    }

    @Override
    public Task call() {
        // Starts the job's sync. Type is not read, so any instance with a SyncJoinedCirclesJob
        // target runs the same sync.
        return ((SyncJoinedCirclesJob) target).sync();
    }

    @Override
    public Object reduce2(Object state) {
        // Each branch either builds its result through toBuilder or returns the incoming state as
        // it was.
        switch (type) {
            case 21:
                {
                    CameraAccessStatus status = (CameraAccessStatus) target;
                    JournalTakePictureState pictureState = (JournalTakePictureState) state;
                    JournalTakePictureState.JournalTakePictureStateBuilder builder = pictureState.toBuilder();
                    // At most one flag is true. Any other status value leaves all four false. The
                    // builder carries every other field over.
                    builder.isShutterEnabled = status == CameraAccessStatus.AUTHORIZED;
                    builder.shouldAskForCameraAccess = status == CameraAccessStatus.NOT_AUTHORIZED;
                    builder.shouldShowCameraAccessDenied = status == CameraAccessStatus.DENIED;
                    builder.shouldShowGenericError = status == CameraAccessStatus.FAILED;
                    return builder.build();
                }
            case 26:
                {
                    ZenteTorFeature feature = (ZenteTorFeature) target;
                    ZenteTorState contentState = (ZenteTorState) state;
                    FlowButtonFactory outcomeRules = feature.buttonFactory;
                    // A null or 0 index cannot move back, so the error is logged and the state is
                    // returned as it was.
                    Integer index = contentState.getCurrentPageIndex();
                    if (index != null && index.intValue() != 0) {
                        int previous = index;
                        // Step back over the feedback (result) pages
                        while (--previous >= 0
                                && contentState.getZenteTor().getPages().get(previous) instanceof ContentPageFeedback) {}
                        // Example: at index 3, with page 2 a feedback page and page 1 not,
                        // previous becomes 1. If every earlier page is feedback, previous ends at
                        // -1 and the state is returned unchanged, with no error log.
                        if (previous >= 0) {
                            ZenteTorState.Builder builder = contentState.toBuilder();
                            builder.currentPageIndex = previous;
                            builder.pageTurnDirection = 2;
                            // The step is rebuilt from the moved state, then the completion
                            // percentage is set. The buttons are built last from that updated
                            // state, so they match the new page.
                            ZenteTorStateBase updated = outcomeRules.withPercentageCompleted(
                                    outcomeRules.buildStepWithRandomization(builder.build()));
                            contentState = updated.withButtons(outcomeRules.createBackButton(updated),
                                    outcomeRules.createNextButton(updated));
                        }
                    } else {
                        Ln.e("ZenteTorStateReducer", "Invalid state: cannot go further back");
                    }
                    return contentState;
                }
            default:
                {
                    TrainingDataItem item = (TrainingDataItem) target;
                    TrainingState listState = (TrainingState) state;
                    // The state's own collection is only searched; all changes go to the copy,
                    // which becomes the new trainingList.
                    Collection items = listState.getTrainingList();
                    ArrayList list = new ArrayList<>(listState.getTrainingList());
                    // Replaces the first element that purchase filter 9 accepts for this item, at
                    // that element's position in the copy; otherwise the item is appended.
                    // Example: [A, B] with an item matching B gives [A, item]; with no match it
                    // gives [A, B, item].
                    Optional existing = items.stream().filter(new PurchaseFilter(item, 9)).findFirst();
                    if (existing.isPresent()) {
                        list.set(list.indexOf(existing.get()), item);
                    } else {
                        list.add(item);
                    }
                    SelectTrainingState.Builder builder = listState.toBuilder();
                    builder.trainingList = list;
                    return builder.build();
                }
        }
    }

    @Override
    public void onChange(MviContainer container) {
        // Type 20 posts a screen side effect; any other type runs the profile host's tracking and
        // refresh.
        switch (type) {
            case 20:
                {
                    Screen screen = (Screen) target;
                    // A one-time side effect, as ShowScreenIntent posts for the picture host.
                    container.postSideEffect(new ShowScript(screen));
                    return;
                }
            default:
                {
                    ProfilePresenter host = (ProfilePresenter) target;
                    // The flag is set before tracking, so the premium switch event is sent at most
                    // once while the host keeps the flag true. It is sent only when the host is
                    // visible; a hidden host tries again on a later change.
                    if (host.visible && !host.premiumSwitchTracked) {
                        host.premiumSwitchTracked = true;
                        Analytics.EventProperties properties =
                                new Analytics.EventProperties("Screen", "ProfileMviHost", "Type", null);
                        host.analyticsTracker.track("Premium Switch Presented In Profile", properties);
                    }
                    // This task chain runs on every change, whether or not the event was tracked.
                    // The track load's continuation gives back a task, so it is chained with
                    // continueWithTask; the state it yields goes to the container.
                    Task.call(new BackgroundTask(host, 14)).continueWithTask(new DispatchingCallback(host, 21))
                            .doOnSuccess(new MultiActionHandler(host, container, 7));
                    return;
                }
        }
    }

    @Override
    public void accept(Object it) {
        // Types 2, 8, 9, 11 and 24 are listed. Any other type treats target as the notification
        // presenter and the argument as an Integer count.
        switch (type) {
            // The received profile goes in as the second argument, and the first is passed as
            // null.
            case 2:
                ((UserAuthManager) target).applyRemoteProfile(null, (UserProfile) it);
                return;
            case 8:
                {
                    FeaturePresenter presenter = (FeaturePresenter) target;
                    Optional optional = (Optional) it;
                    // An empty optional does nothing; a present one hands its value to
                    // ActionConsumer 5 for this presenter.
                    optional.ifPresent(new ActionConsumer(presenter, 5));
                    return;
                }
            case 9:
                {
                    // The welcome circles presenter whose circle sync succeeded (g90.SharedCallback).
                    app.coaching7.GarviDexPresenter presenter = (app.coaching7.GarviDexPresenter) target;
                    // The loading action is always dispatched before the connectivity-dependent
                    // one.
                    presenter.dispatch(new TortaNoViewAction(3));
                    // Connectivity is read once, when this callback runs, from the application
                    // context.
                    if (ConnectivityUtils.isConnected(AppContext.applicationContext)) {
                        presenter.dispatch(new TortaNoViewAction(5));
                    } else {
                        presenter.dispatch(new TortaNoViewAction(0));
                    }
                    return;
                }
            case 11:
                {
                    CoachingPresenterImpl presenter = (CoachingPresenterImpl) target;
                    Optional optional = (Optional) it;
                    // As in type 8, only a present value reaches the presenter, here through
                    // DispatchConsumer 11.
                    optional.ifPresent(new DispatchConsumer(presenter, 11));
                    return;
                }
            case 24:
                {
                    CyvoNiaRepository presenter = (CyvoNiaRepository) target;
                    // The in-progress flag is set before clearUnread runs, so that call already
                    // sees it as true. The argument is not used.
                    presenter.clearInProgress = true;
                    presenter.clearUnread();
                    return;
                }
            default:
                {
                    CyvoNiaPresenter store = (CyvoNiaPresenter) target;
                    Integer unreadNotificationCount = (Integer) it;
                    // The count is delivered while holding the store's monitor, so it cannot
                    // interleave with other code synchronized on the same store.
                    synchronized (store) {
                        store.state.onResult(unreadNotificationCount);
                    }
                    return;
                }
        }
    }

    @Override
    public void onSignedIn(AuthProvider.AuthToken authToken) {
        // Type is not read. The target must be the setup, which is also cast to FreshchatHost for
        // its context.
        FreshchatSetup setup = (FreshchatSetup) target;
        Task task;
        // A null token and a token with a null userId take the same path: the chat user is reset
        // and the task yields null.
        if (!(authToken != null && authToken.userId != null)) {
            Freshchat.resetUser(((FreshchatHost) setup).context);
            task = Task.forResult(null);
        } else {
            // A token with a user id becomes the task result for the continuation below.
            task = Task.forResult(authToken);
        }
        // Then the Freshchat user gets the signed-in account's email (none without a token) and
        // the user properties, through callbacks3.DispatchCallback 12.
        task.continueWith(completed -> {
            // The account details are built whenever authToken is non-null, even when its userId
            // was null and the chat user was reset. In that case the callback receives null as the
            // task result.
            new app.callbacks3.DispatchCallback(12, setup, authToken != null
                    ? new account.UserAccount.Details(setup.userSession.getAuthSource()) : null).accept(completed.getResult());
            return null;
        });
    }

    @Override
    public Object apply(Object it) {
        // Types 0, 1, 3, 5, 6, 12, 13, 14, 18, 19 and 22 are listed. Any other type runs the
        // discussion tab branch on an Optional.
        switch (type) {
            case 0:
                return ((MapLoader) target).load((Map) it);
            case 1:
                {
                    HoldoutRepository repository = (HoldoutRepository) target;
                    Map map = (Map) it;
                    // The cached config is read before the store update starts. It is then handed,
                    // with the repository, to TaskDispatcher 8, which maps the update's result.
                    HoldoutConfig config = repository.readCachedConfig();
                    return repository.store.update(map)
                            .map(new app.capture.TaskDispatcher(8, repository, config));
                }
            case 3:
                {
                    Map map = (Map) it;
                    List<BackupItem> list = new ArrayList<>();
                    // Only the map's values are read; the keys play no part, and items come out in
                    // the map's iteration order.
                    for (DeviceBackupsJson device : (Collection<DeviceBackupsJson>) map.values()) {
                        List<BackupJson> backups = device.backups;
                        // Devices without backups are skipped before any validation, so they are
                        // never reported.
                        if (backups == null || backups.isEmpty()) {
                            continue;
                        }
                        // Checks run in the order id, name, platform, list. Each failure is
                        // reported through DataValidator.expect and stops the chain, so a device
                        // missing both id and name reports only the id.
                        boolean validDevice = false;
                        boolean hasId = StringUtils.isNotEmpty(device.id);
                        DataValidator.expect("backup data issue: device Id is null or empty", hasId);
                        if (hasId) {
                            boolean hasName = StringUtils.isNotEmpty(device.deviceName);
                            DataValidator.expect("backup data issue: device Name is null or empty", hasName);
                            if (hasName) {
                                boolean hasPlatform = StringUtils.isNotEmpty(device.platform);
                                DataValidator.expect("backup data issue: platform is null or empty", hasPlatform);
                                if (hasPlatform) {
                                    boolean hasList = device.backups != null;
                                    DataValidator.expect("backup data issue: backups list is null", hasList);
                                    if (hasList) {
                                        boolean notEmpty = !device.backups.isEmpty();
                                        DataValidator.expect("backup data issue: backups list is null", notEmpty);
                                        validDevice = notEmpty;
                                    }
                                }
                            }
                        }
                        if (!validDevice) {
                            continue;
                        }
                        for (BackupJson backup : device.backups) {
                            // Incompatible backups are skipped without any report. Compatible ones
                            // are checked for id, file name and a non-zero app version, in that
                            // order.
                            if (backup.compatible) {
                                boolean validBackup = false;
                                boolean hasBackupId = StringUtils.isNotEmpty(backup.id);
                                DataValidator.expect("backup data issue: backup Id is null or empty", hasBackupId);
                                if (hasBackupId) {
                                    boolean hasFileName = StringUtils.isNotEmpty(backup.backupFileName);
                                    DataValidator.expect("backup data issue: backupFileName is null or empty",
                                            hasFileName);
                                    if (hasFileName) {
                                        boolean hasVersion = backup.appVersion != 0L;
                                        DataValidator.expect("backup data issue: app version is 0", hasVersion);
                                        validBackup = hasVersion;
                                    }
                                }
                                if (validBackup) {
                                    String id = backup.id;
                                    String backupFileName = backup.backupFileName;
                                    // Each item pairs the backup's fields with its device's
                                    // fields. A device with 3 valid compatible backups adds 3
                                    // items that share the same deviceId and lastBackupDate.
                                    DateTime backupDate = new DateTime(backup.backupDate);
                                    DateTime lastBackupDate = new DateTime(device.lastBackupDate);
                                    String deviceId = device.id;
                                    String deviceName = device.deviceName;
                                    String platform = device.platform;
                                    long appVersion = backup.appVersion;
                                    list.add(new BackupItem(id, backupFileName, backupDate, lastBackupDate, deviceId,
                                            deviceName, platform, appVersion));
                                }
                            }
                        }
                    }
                    return list;
                }
            case 5:
                {
                    Collection collection = (Collection) target;
                    // Keeps the argument's elements that target contains, in the argument's order
                    // and with duplicates kept: [a, b, c, a] against {a, c} gives [a, c, a].
                    return (List) ((List) it).stream().filter(collection::contains)
                            .collect(Collectors.toList());
                }
            case 6:
                // The joined circles job's own sync use case, as call() runs the job.
                return ((SyncJoinedCirclesJob) target).syncUseCase.sync();
            case 12:
                {
                    ValueHolder cursorHolder = (ValueHolder) target;
                    List list = (List) it;
                    if (!list.isEmpty()) {
                        // The holder carries the cursor across pages. A non-empty page moves it to
                        // the key of its last post, and an empty page keeps the earlier cursor.
                        // Example: a page of 20 posts gives size 20 and the 20th post's key.
                        cursorHolder.set(((PostModel) list.get(list.size() - 1)).getKey());
                    }
                    String cursor = (String) cursorHolder.get();
                    int size = list.size();
                    return new FeedResultsPage(size, cursor, list);
                }
            case 13:
                return ((FeedRepository) target).deserializeOptionalPosts((List) it);
            case 14:
                {
                    List list = (List) it;
                    // Gives the first element or an empty optional; any later elements are
                    // dropped.
                    return list.isEmpty() ? Optional.empty() : Optional.of(list.get(0));
                }
            case 18:
                {
                    // The target is the journal day content builder JourneyPlanLoader passes, and
                    // the optional holds that day's note.
                    JournalDayContentImpl.JournalDayContentImplBuilder impl =
                            (JournalDayContentImpl.JournalDayContentImplBuilder) target;
                    Optional optional = (Optional) it;
                    // The note text is copied before validation; contentTitle and dayNote may stay
                    // null.
                    if (optional.isPresent()) {
                        impl.dayNote = ((JournalDayNote) optional.get()).getNote();
                    }
                    String missing;
                    // The names of null required fields are collected, each with a leading space.
                    // Example: null entries and isAddNewEntryAvailable give 'Missing required
                    // properties: entries isAddNewEntryAvailable'.
                    if (impl.isEditingAllowed == null) {
                        missing = " isEditingAllowed";
                    } else {
                        missing = "";
                    }
                    if (impl.entries == null) {
                        missing = missing.concat(" entries");
                    }
                    if (impl.availableEntries == null) {
                        missing = missing + " availableEntries";
                    }
                    if (impl.isAddNewEntryAvailable == null) {
                        missing = missing + " isAddNewEntryAvailable";
                    }
                    if (!missing.isEmpty()) {
                        throw new IllegalStateException("Missing required properties:".concat(missing));
                    }
                    return new JournalDayContentImpl(impl.isEditingAllowed, impl.entries, impl.availableEntries,
                            impl.contentTitle, impl.isAddNewEntryAvailable, impl.dayNote);
                }
            case 19:
                {
                    // The journal repositories DeferredTask passes; the day's entries are in it. The
                    // result is the choices of the type-of-entry question no entry of the day has.
                    SolneZoRepo provider = (SolneZoRepo) target;
                    List list = (List) it;
                    // Questions are mapped, each one is flattened into its choices, and the
                    // choices kept are those ChallengeFilter 0 accepts given the repository and
                    // the day's entries.
                    return (List) android.support.v4.media.session.FilterAndHoldoutHelpers
                            .filter(14, provider.localSource.getRecentJournalConfig().questions.stream()).map(new JournalMappingFunction(4))
                            .flatMap(new JournalMappingFunction(2))
                            .filter(new ChallengeFilter(0, provider, list)).collect(Collectors.toList());
                }
            case 22:
                {
                    ChangeUserLanguageUseCase useCase = (ChangeUserLanguageUseCase) target;
                    Ln.i("ChangeUserLanguageUseCase", "pause execution of all operations");
                    // The task that runs all operations is made void, so callers learn of
                    // completion but get no value.
                    return useCase.operationFactory.runAll().makeVoid();
                }
            default:
                {
                    DiscussionTab handler = (DiscussionTab) target;
                    Optional optional = (Optional) it;
                    Boolean updated;
                    if (optional.isPresent()) {
                        // Only a present challenge is written: the current time as last viewed,
                        // and the unread threshold flag reset to false. Example: challenge c1
                        // writes discussionTabLastViewed_c1 and
                        // solneZoUnreadPostsThresholdReached_c1. An empty optional writes nothing
                        // and returns false.
                        DateTime now = handler.tabRepository.now();
                        String challengeId = optional.get().toString();
                        UiStorage preferences = handler.dataSource;
                        String key = "discussionTabLastViewed_" + challengeId;
                        BaseStorage storage = preferences.storage;
                        storage.putDateTime(key, now);
                        storage.putBoolean("solneZoUnreadPostsThresholdReached_" + optional.get().toString(),
                                false);
                        updated = Boolean.TRUE;
                    } else {
                        updated = Boolean.FALSE;
                    }
                    return updated;
                }
        }
    }
}
