/*
 * One Continuation type covering thirty unrelated task follow-ups, picked by kind: cases 0 to 28
 * plus a default branch. Each branch casts target to the type it expects, then reads the finished
 * task to log, update a presenter's view, store state, or start and return a further Task. Several
 * branches pass a failure on by throwing task.getError(). The catch around the switch sends every
 * throwable, checked ones included, through rethrow, so then() can throw them without declaring
 * them. Renumbering a case changes what every existing kind value runs.
 */
package app.tasks2;

import tasks.Continuation;

import tasks.Task;
import cancellation.CancellationTokenSource;

import android.webkit.WebView;

import auth.UserAuthManager;

import content2.BehaviourManager;

import app.campaign.install.CampaignTracker;

import app.challenge6.AlnoTraPresenter;

import app.circles2.CircleTopicsDependencies;

import app.tortano.AggregatedFeedPresenter;
import app.tortano.TortaNoPresenter;
import app.tortano.FeedViewAction;

import content.BackgroundMusicSource;

import app.circles.sync.SwitchingCircleSource;

import co.thefab.mind.R;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.dialogs.FreshStartDialog;
import co.sylavik.app.ui.screen.addhabit.AddHabitActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.skilllevel.MotivatorFragment;
import co.sylavik.app.ui.screen.skilllevel.content.ContentAudioFragment;
import co.sylavik.app.ui.screen.spherebenefits.SphereBenefitsActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.feature.versioning.model.VersionMap;
import co.sylavik.shared.operation.SubscribeToFeedOperation;

import com.android.billingclient.api.SkuDetails;
import com.yahoo.squidb.data.SquidDatabase;

import app.callbacks.CircleComparator;

import app.loader.ConfigFetcher;
import app.loader.ConfigParams;

import app.congrat.DeeplinkHandlerImpl;

import app.deeplink.DeeplinkLauncher;

import app.discussion.model.PostModel;

import app.tabs3.DiscussionTab;

import events.NotificationEvent;

import app.feed.FeedRepository;

import com.google.common.io.Files;

import app.ritual4.ActionDispatcher;
import app.ritual4.HabitsInteractor;

import app.screen.InterstitialPresenter;
import app.screen.SyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.circles5.JoinedCirclesDatabaseWrapper;

import app.onboarding3.OnboardingPresenterImpl;

import org.joda.time.DateTime;

import app.post.PostDetailsPresenterImpl;

import app.presenter3.StartupPresenter;
import app.presenter3.ViewUpdate;

import app.subscription2.PurchaseSyncer;

import app.habit.create.ReminderPresenter;

import backup.restore.PrepareOrFinishStep;
import backup.restore.RestoreController;
import backup.restore.SyncAndCleanStep;
import backup.restore.TaskQueue;

import app.settings2.DebugSettingsFragment;

import app.onboarding.SyncDependencies;

import app.ui.util.SnackbarUtils;

import sources.RestoreSourceImpl;

import app.today2.TabActionConsumer;

import tasks.DeferredCall;

import text.StringUtils;

import app.fcm.RcUpdateTopic;

public final class TaskContinuation implements Continuation {

    // Selects which continuation a() runs
    public final int kind;

    /**
     * Its runtime type must match what the kind's branch casts to; a mismatch fails with
     * ClassCastException inside then().
     */
    public final Object target;

    public TaskContinuation(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object then(Task task) {
        try {
            switch (this.kind) {
                case 0:
                    final AndroidPurchaseManager androidPurchaseManager = (AndroidPurchaseManager) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(androidPurchaseManager, "this$0");
                    List list = (List) task.getResult();
                    // A null or empty result list leaves skuDetails null. With several entries
                    // only the first is used, so [a, b] launches a.
                    SkuDetails skuDetails = list != null ? (SkuDetails) kotlin.collections.CollectionsKt.firstOrNull(list) : null;
                    // The billing flow launches only when task.isFaulted() is false and the list yielded a
                    // SkuDetails. Otherwise task.getError() is thrown to the next continuation.
                    if (task.isFaulted() || skuDetails == null) {
                        Exception skuError = task.getError();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(skuError, "getError(...)");
                        throw skuError;
                    }
                    // The value from androidBilling.launch becomes this continuation's result, so
                    // the next step sees the launch outcome, not the SKU list.
                    LaunchBillingFlowAction launchBillingFlowAction = new LaunchBillingFlowAction(androidPurchaseManager, skuDetails);
                    return androidPurchaseManager.androidBilling.launch(launchBillingFlowAction);
                case 1:
                    String feedId = (String) this.target;
                    List posts;
                    // On the task.isFaulted() branch the caller gets an empty list instead of an error.
                    // Only HttpExceptions with a code other than 504 are logged.
                    if (task.isFaulted()) {
                        Exception feedError = task.getError();
                        // An ApiException with statusCode 504, or any error of another type, is
                        // swallowed without a log; both still yield the empty list.
                        if ((feedError instanceof ApiException) && ((ApiException) feedError).statusCode != 504) {
                            Ln.e("FeedApiImpl", feedError, "Could not get cached posts for feedId %s", feedId);
                        }
                        posts = new ArrayList();
                    } else {
                        posts = (List) task.getResult();
                    }
                    return posts;
                case 2:
                    RcUpdateTopic rcUpdateTopic = (RcUpdateTopic) this.target;
                    // The outcome is only logged and null is returned either way, so a failed
                    // subscription does not fail the chain.
                    if (task.isFaulted()) {
                        Ln.e("FirebaseCloudMessageTopics", task.getError(), "Failed to subscribe to topic %s", rcUpdateTopic);
                    } else {
                        Ln.d("FirebaseCloudMessageTopics", "Correctly subscribed to topic %s", rcUpdateTopic);
                    }
                    return null;
                case 3:
                    AddHabitActivity addHabitActivity = (AddHabitActivity) this.target;
                    // The task is never inspected, so this runs after success and failure alike,
                    // reloading with the filter currently set on the activity.
                    addHabitActivity.refreshHabits(addHabitActivity.currentFilter);
                    return null;
                case 4:
                    FreshStartDialog freshStartDialog = (FreshStartDialog) this.target;
                    int initialFlag = MainActivity.INITIAL_FLAG;
                    // Dismisses whether or not the task faulted.
                    freshStartDialog.dismiss();
                    return null;
                case 5:
                    DebugSettingsFragment debugSettingsFragment = (DebugSettingsFragment) this.target;
                    int initialValue = DebugSettingsFragment.INITIAL_VALUE;
                    debugSettingsFragment.getClass();
                    if (task.isFaulted()) {
                        Ln.e("QaSettingsFragment", task.getError(), "unlock current journey failed");
                        SnackbarUtils.showShortSnackbar(debugSettingsFragment.requireActivity(), debugSettingsFragment.getString(R.string.staging_settings_unlock_failed));
                    } else {
                        // Result -1 (Activity.RESULT_OK) is set on the host activity only after a
                        // successful unlock; a failure leaves the result untouched.
                        debugSettingsFragment.requireActivity().setResult(-1);
                        SnackbarUtils.showShortSnackbar(debugSettingsFragment.requireActivity(), debugSettingsFragment.getString(R.string.staging_settings_unlock_complete));
                    }
                    return null;
                case 6:
                    // All handling of the task, faulted or not, is left to
                    // MotivatorFragment.loadHtml.
                    MotivatorFragment.loadHtml((MotivatorFragment) this.target, task);
                    return null;
                case 7:
                    WebView webView = (WebView) this.target;
                    int scrollOffset = ContentAudioFragment.letterScrollOffset;
                    webView.loadDataWithBaseURL("file:///android_asset/", (String) task.getResult(), "text/html", "utf-8", null);
                    return null;
                case 8:
                    SphereBenefitsActivity.SphereBenefitsFragment sphereBenefitsFragment = (SphereBenefitsActivity.SphereBenefitsFragment) this.target;
                    int zero = SphereBenefitsActivity.SphereBenefitsFragment.DEFAULT_VALUE;
                    sphereBenefitsFragment.getClass();
                    // The upgrade runs only when StringUtils.isEmpty rejects the product id
                    // result; otherwise an error log and a failure snackbar replace it.
                    if (StringUtils.isEmpty((String) task.getResult())) {
                        Ln.e("SphereBenefitsFragment", "Upgrade to Annual failed due to null productId");
                        SnackbarUtils.showShortSnackbar(sphereBenefitsFragment.requireActivity(), sphereBenefitsFragment.getString(R.string.upgrade_to_annual_failed));
                    } else {
                        sphereBenefitsFragment.upgradeToAnnual();
                    }
                    return null;
                case 9:
                    CampaignTracker campaignTracker = ((PurchaseSyncer) this.target).purchaseRepository;
                    campaignTracker.getClass();
                    // The task's own result is ignored. A DeferredCall of kind 15 on
                    // purchaseRepository runs in the background, and that new Task is returned.
                    return Task.callInBackground(new DeferredCall(campaignTracker, 15));
                case 10:
                    ConfigFetcher configFetcher = (ConfigFetcher) this.target;
                    configFetcher.getClass();
                    // Both paths clear fetchInProgress so a later sync can start. Only success
                    // stores the last-sync time. The failure path still rethrows task.getError() after
                    // marking the initial fetch as false.
                    boolean failed = task.isFaulted();
                    AtomicBoolean atomicBoolean = configFetcher.fetchInProgress;
                    String tag = configFetcher.tag;
                    if (failed) {
                        Ln.w(tag, "Sync failed: %s", task.getError().getMessage());
                        atomicBoolean.set(false);
                        configFetcher.markInitialFetched(false);
                        throw task.getError();
                    }
                    // On success the task result is logged as the number of synced items.
                    Ln.i(tag, "Sync succeeded, number of items %d", task.getResult());
                    DateTime now = configFetcher.clock.now();
                    ConfigParams configParams = configFetcher.params;
                    // The sync time comes from configFetcher.clock and is stored under
                    // params.timeKey before fetchInProgress is cleared.
                    configParams.storage.putDateTime(configParams.timeKey, now);
                    atomicBoolean.set(false);
                    configFetcher.markInitialFetched(true);
                    return Boolean.TRUE;
                case 11:
                    SwitchingCircleSource switchingCircleSource = (SwitchingCircleSource) this.target;
                    // The task result is ignored. isRemoteMode() picks the source to clear at the
                    // moment this runs, and that clear Task is returned.
                    return switchingCircleSource.isRemoteMode() ? switchingCircleSource.remoteSource.clearAsync() : switchingCircleSource.localSource.clearAsync();
                case 12:
                    CircleTopicsDependencies circleTopicsDependencies = ((UserAuthManager) this.target).dataCache;
                    // The order is: drop cached subscriptions, reload joined circles, then hand
                    // back the Task from topics.updateSubscriptions() as this continuation's
                    // result.
                    circleTopicsDependencies.subscriptions.clearCache();
                    circleTopicsDependencies.joinedCircles.reload();
                    return circleTopicsDependencies.topics.updateSubscriptions();
                case 13:
                    TaskQueue taskQueue = (TaskQueue) this.target;
                    taskQueue.getClass();
                    Ln.i("BackupRestoreQueue", "performing final jobs");
                    // Recovery runs only when the task faulted and a catchHandler is set. If no
                    // snapshot file exists, it only logs.
                    if (task.isFaulted()) {
                        SyncAndCleanStep syncAndCleanStep = taskQueue.catchHandler;
                        if (syncAndCleanStep != null) {
                            Exception restoreError = task.getError();
                            RestoreController restoreController = syncAndCleanStep.restorer;
                            restoreController.getClass();
                            Ln.e("RestoreBackupUseCase", restoreError, "Backup restore failed - recovering from fail");
                            SquidDatabase squidDatabase = restoreController.preferences;
                            File databaseFile = new File(squidDatabase.getDatabase().getPath());
                            File snapshot = restoreController.scheduler.getFileAt("restore_snapshot", "snapshot.db");
                            if (snapshot.exists()) {
                                // The database is closed while holding the exclusive lock and
                                // databaseInstanceLock, so no open connection is using the file
                                // when Files.copy overwrites it.
                                squidDatabase.acquireExclusiveLock();
                                try {
                                    synchronized (squidDatabase.databaseInstanceLock) {
                                        squidDatabase.closeLocked(true);
                                    }
                                } finally {
                                    squidDatabase.releaseExclusiveLock();
                                }
                                Files.copy(snapshot, databaseFile);
                                Ln.i("RestoreBackupUseCase", "Restored DB from a snapshot");
                                restoreController.resetBackupFiles();
                                // The language tag defaults to an empty string when absent, and
                                // only a non-empty tag reaches the event tracker.
                                String appLanguage = restoreController.backupFileStore.storage.getString("dbInit_appLanguage", "");
                                if (!appLanguage.isEmpty()) {
                                    restoreController.eventTracker.setLanguageTag(appLanguage);
                                }
                            }
                        }
                    }
                    // Finalization runs after recovery, on success and failure alike, like a
                    // finally block. It deletes the snapshot file, so it has to follow the copy
                    // above.
                    PrepareOrFinishStep prepareOrFinishStep = taskQueue.finallyHandler;
                    if (prepareOrFinishStep != null) {
                        boolean succeeded = !task.isFaulted();
                        Exception finalError = task.getError();
                        RestoreController restoreController2 = prepareOrFinishStep.restorer;
                        restoreController2.getClass();
                        Ln.i("RestoreBackupUseCase", "Finalizing");
                        restoreController2.scheduler.getFileAt("restore_snapshot", "snapshot.db").delete();
                        FeedRepository feedRepository = restoreController2.identity;
                        feedRepository.getClass();
                        SubscribeToFeedOperation create = SubscribeToFeedOperation.create();
                        // A SubscribeToFeedOperation is enqueued on every finalization, success or
                        // failure.
                        feedRepository.operationManager.enqueue(create);
                        // Restore state is reset from here on: both flags are cleared,
                        // pendingBackup is dropped, pendingEvents gets a new
                        // CancellationTokenSource and sharedPrefs is cleared.
                        restoreController2.finished = false;
                        ((RestoreSourceImpl) restoreController2.restoreSource).pendingBackup = null;
                        BehaviourManager behaviourManager = restoreController2.bootstrapper;
                        behaviourManager.getClass();
                        behaviourManager.pendingEvents = new CancellationTokenSource();
                        restoreController2.sharedPrefs.clear();
                        restoreController2.started = false;
                        // Each progress listener gets the task error and the success flag through
                        // TabActionConsumer of kind 2.
                        restoreController2.progressListeners.stream().forEach(new TabActionConsumer(2, finalError, succeeded));
                        restoreController2.backupOperations.reset();
                    }
                    // After cleanup a failure is still thrown to the next continuation; success
                    // yields NotificationEvent.INSTANCE.
                    if (task.isFaulted()) {
                        throw task.getError();
                    }
                    return NotificationEvent.INSTANCE;
                case 14:
                    RestoreController restoreController3 = (RestoreController) this.target;
                    restoreController3.getClass();
                    // On the task.isFaulted() branch, task.getError() goes to Task.q and tracker.refresh() is
                    // skipped.
                    if (task.isFaulted()) {
                        // A failure comes back as a failed Task rather than a thrown error.
                        return Task.forError(task.getError());
                    }
                    restoreController3.tracker.refresh();
                    // Only the Android entry of the VersionMap result is passed on, wrapped in a
                    // completed Task.
                    return Task.forResult(((VersionMap) task.getResult()).getAndroid());
                case 15:
                    JoinedCirclesDatabaseWrapper joinedCirclesDatabaseWrapper = (JoinedCirclesDatabaseWrapper) this.target;
                    // Both fields are written under the lock before notifyAll, so any thread
                    // waiting on that lock wakes to find loaded true and circles already set.
                    synchronized (joinedCirclesDatabaseWrapper.lock) {
                        joinedCirclesDatabaseWrapper.circles = (List) task.getResult();
                        joinedCirclesDatabaseWrapper.loaded = true;
                        joinedCirclesDatabaseWrapper.lock.notifyAll();
                    }
                    return null;
                case 16:
                    StartupPresenter startupPresenter = (StartupPresenter) this.target;
                    startupPresenter.getClass();
                    // The whole task goes to the view as ViewUpdate kind 0, and nothing is
                    // returned.
                    startupPresenter.runOnView(new ViewUpdate(0, task));
                    return null;
                case 17:
                    // Ignores the task and returns the Task from loading the feed page with
                    // arguments false, true.
                    return ((AggregatedFeedPresenter) this.target).loadFeedPage(false, true);
                case 18:
                    TortaNoPresenter tortaNoPresenter = (TortaNoPresenter) this.target;
                    tortaNoPresenter.getClass();
                    // Same pattern as kind 16, but with FeedViewAction kind 0.
                    tortaNoPresenter.runOnView(new FeedViewAction(0, task));
                    return null;
                case 19:
                    PostModel postModel = (PostModel) this.target;
                    // A failed delete is logged with the post key, success is silent, and null is
                    // returned either way.
                    if (task.isFaulted()) {
                        Ln.e("PostDetailsPresenter", task.getError(), "Cannot delete like for postId:" + postModel.getKey());
                    }
                    return null;
                case 20:
                    PostDetailsPresenterImpl.SolneZoLoadingStrategy solneZoLoadingStrategy = (PostDetailsPresenterImpl.SolneZoLoadingStrategy) this.target;
                    solneZoLoadingStrategy.getClass();
                    // The DeferredCall of kind 8 is queued on the UI thread executor and not
                    // waited for; the string result is returned at once.
                    Task.call(new DeferredCall(solneZoLoadingStrategy, 8), Task.UI_THREAD_EXECUTOR, null);
                    return (String) task.getResult();
                case 21:
                    DeeplinkHandlerImpl deeplinkHandlerImpl = (DeeplinkHandlerImpl) this.target;
                    deeplinkHandlerImpl.getClass();
                    // The task result must be a DeeplinkLauncher.Input, and the value from
                    // ritualRepository.launch becomes this continuation's result.
                    return deeplinkHandlerImpl.ritualRepository.launch((DeeplinkLauncher.Input) task.getResult());
                case 22:
                    // The task is ignored; the result is the last joined feed id from the manager.
                    return ((DiscussionTab) this.target).solneZoManager.getLastJoinedFeedId();
                case 23:
                    SyncDependencies syncDependencies = (SyncDependencies) this.target;
                    syncDependencies.getClass();
                    Ritual ritual = (Ritual) task.getResult();
                    // A null ritual skips everything. Otherwise each reminder listed for the
                    // ritual is enabled and then rescheduled.
                    if (ritual != null) {
                        for (Reminder reminder : (ArrayList<Reminder>) syncDependencies.sessionRepository.listForOwner(ritual)) {
                            reminder.setEnabled(Boolean.TRUE);
                            syncDependencies.eventLogger.rescheduleReminder(reminder, ritual);
                        }
                    }
                    return null;
                case 24:
                    ((BackgroundMusicSource) this.target).getClass();
                    // Only the map's values are kept. They are copied into a new list and sorted
                    // there with CircleComparator kind 8, so the map itself is not reordered.
                    ArrayList sortedCircles = new ArrayList(((Map) task.getResult()).values());
                    Collections.sort(sortedCircles, new CircleComparator(8));
                    return sortedCircles;
                case 25:
                    InterstitialPresenter interstitialPresenter = (InterstitialPresenter) this.target;
                    interstitialPresenter.getClass();
                    // currentItem is set before the background DeferredCall of kind 17 starts. Its
                    // outcome goes to SyncTask kind 1 on the UI thread executor, and that chained
                    // Task is returned.
                    interstitialPresenter.currentItem = (Ritual) task.getResult();
                    return Task.callInBackground(new DeferredCall(interstitialPresenter, 17)).continueWith(new SyncTask(interstitialPresenter, 1), Task.UI_THREAD_EXECUTOR, null);
                case 26:
                    AlnoTraPresenter alnoTraPresenter = (AlnoTraPresenter) this.target;
                    alnoTraPresenter.getClass();
                    // Forwards the task to the view as FeedViewAction kind 2.
                    alnoTraPresenter.runOnView(new FeedViewAction(2, task));
                    return null;
                case 27:
                    ReminderPresenter reminderPresenter = (ReminderPresenter) this.target;
                    com.google.common.collect.ImmutableList<RitualType> timesOfDay = ReminderPresenter.TIMES_OF_DAY;
                    reminderPresenter.getClass();
                    reminderPresenter.runOnView(new ViewUpdate(4, task));
                    // After queuing ViewUpdate kind 4, the Boolean result is also passed on to the
                    // next continuation.
                    return (Boolean) task.getResult();
                case 28:
                    HabitsInteractor habitsInteractor = (HabitsInteractor) this.target;
                    habitsInteractor.getClass();
                    // ViewUpdate kind 5 carries the task to the view; null is returned.
                    habitsInteractor.runOnView(new ViewUpdate(5, task));
                    return null;
                default:
                    OnboardingPresenterImpl onboardingPresenterImpl = (OnboardingPresenterImpl) this.target;
                    onboardingPresenterImpl.getClass();
                    onboardingPresenterImpl.runOnView(new ActionDispatcher(2, onboardingPresenterImpl, task));
                    // The view action is queued and task.getResult() is also returned to the next
                    // continuation.
                    return (UserHabit) task.getResult();
            }
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword only lets the catch block end
            // without a return value.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable leaves as is, neither
        // wrapped nor declared.
        throw (T) thrown;
    }
}
