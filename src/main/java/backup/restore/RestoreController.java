/*
 * Runs a full backup restore as a weighted chain of asynchronous steps and reports its progress
 * and outcome. startRestore registers the controller as restore callbacks, notifies listeners at 0
 * percent and starts a timing event. It then fills a TaskQueue with eleven steps, sets the queue's
 * catch and finally handlers, and links the steps one after another. Each step's progress is
 * scaled by its weight and turned into a percentage by RestoreFilesStep, which passes it to every
 * RestoreListener through ProgressForwarder. The step classes hold this controller and read its
 * fields, so those fields are shared state for the whole run.
 */
package backup.restore;


import app.dailycheck.ReminderManager;

import co.sylavik.shared.util.BackupFileReader;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;

import app.dispatch5.GoalActions;

import app.storage2.AsyncMapStorage;
import app.storage2.BaseStorage;
import app.storage2.StorageDependencies;
import app.storage2.UserStorage;

import app.ui.listeners.CallbackDispatcher;

import app.support3.DispatchingCallback;

import app.loader.Dispatcher;

import app.circles2.SyncJoinedCirclesJob;

import app.dailycheck.RitualSyncer;

import app.database.AppDatabase;
import app.database.RestoreCallbacks;
import app.database.RestoreSource;

import app.feed.FeedRepository;

import app.config4.RemoteConfigStore;

import app.language.LanguageSettingsScreen;
import app.language.LanguageManager;

import app.sync6.SyncFlags;

import analytics.AnalyticsTracker;


import app.tasks2.TaskContinuation;

import co.sylavik.shared.operation.OperationHolder;
import co.sylavik.shared.operation.OperationQueue;

import content2.BehaviourManager;

import valdatec.RitualFetcher;

import co.sylavik.shared.data.source.remote.AccountBackupApi;

import feed3.LastFeedTopicResolver;

import filestore.FileStore;
import filestore.AsyncFileStore;

import app.logging3.EventSink;

import co.sylavik.shared.feature.backup.domain.model.BackupData;

import sources.RestoreSourceImpl;

import app.sync7.SyncAllContentUseCase;

import updates.UpdateRunner;
import updates.VersionStore;
import updates.UpdateTask;

import app.init.AppInitializer;

import tasks.Task;

import events.NotificationEvent;

public final class RestoreController implements RestoreCallbacks {
    public final FileStore scheduler;
    /**
     * Receives percentages through ProgressForwarder: 0 when startRestore begins, then each value
     * computed in RestoreFilesStep.onProgress.
     */
    public final HashSet<RestoreListener> progressListeners = new HashSet<>();
    /**
     * Set true by startRestore before the queue is built.
     */
    public boolean started = false;
    public boolean finished = false;
    public final LanguageSettingsScreen tracker;
    public final AppDatabase preferences;
    public final ReminderManager settings;
    public final SyncAllContentUseCase restoreRunner;
    public final AsyncFileStore executor;
    public final AccountBackupApi remoteApi;
    public final UserStorage backupService;
    public final VersionStore progressTracker;
    /**
     * Handed to UpdateRunner.applyUpdates by BackupUrlMapper together with a fixed value.
     */
    public final Map<Integer, UpdateTask> progressSteps;
    /**
     * Backup file storages keyed by name; resetBackupFiles needs every value to be an
     * AsyncMapStorage.
     */
    public final Map<String, BaseStorage> backupFiles;
    public final Optional<BackupFileReader> optionalDelegate;
    public final RitualFetcher notifier;
    public final RestoreTarget target;
    /**
     * The BackupData of the current restore, replaced on each startRestore call.
     */
    public BackupData restoreRequest;
    public final AnalyticsTracker analytics;
    public final OperationHolder backupOperations;
    public final FeedRepository identity;
    public final LastFeedTopicResolver repository;
    public final RemoteConfigStore dayProvider;
    public final SyncJoinedCirclesJob reminders;
    public final RitualSyncer habits;
    public final RestoreSource restoreSource;
    public final OperationQueue operationQueue;
    public final BehaviourManager bootstrapper;
    public final AppInitializer sharedPrefs;
    public final UpdateRunner progressReporter;
    /**
     * logWarning marks the start of backup_restore_time; SyncStep or SyncAndCleanStep later log
     * its status and call logInfo.
     */
    public final EventSink timer;
    public final SyncFlags backupUrls;
    public final StorageDependencies backupFileStore;
    public final LanguageManager eventTracker;

    /**
     * Receives percentage updates through onProgress, plus completion and error callbacks.
     */
    public interface RestoreListener {
        void onComplete();

        void onError(Exception exc, boolean recoverable);

        void onProgress(int progress);
    }

    /**
     * Only stores its arguments; the RestoreSourceImpl is held as a RestoreSource, and
     * startRestore casts it back.
     */
    public RestoreController(FileStore fileStore, LanguageSettingsScreen languageSettingsScreen, AppDatabase appDatabase, ReminderManager reminderManager, SyncAllContentUseCase syncAllContentUseCase, AsyncFileStore asyncFileStore, AccountBackupApi accountBackupApi, UserStorage userStorage, VersionStore versionStore, Map map, HashMap hashMap, Optional optional, RitualFetcher ritualFetcher, RestoreTarget restoreTarget, AnalyticsTracker analyticsTracker, OperationHolder operationHolder, LastFeedTopicResolver lastFeedTopicResolver, FeedRepository feedRepository, RemoteConfigStore remoteConfigStore, SyncJoinedCirclesJob syncJoinedCirclesJob, RitualSyncer ritualSyncer, RestoreSourceImpl restoreSourceImpl, OperationQueue operationQueue, BehaviourManager behaviourManager, AppInitializer appInitializer, UpdateRunner updateRunner, EventSink eventSink, SyncFlags syncFlags, StorageDependencies storageDependencies, LanguageManager languageManager) {
        this.scheduler = fileStore;
        this.tracker = languageSettingsScreen;
        this.preferences = appDatabase;
        this.settings = reminderManager;
        this.restoreRunner = syncAllContentUseCase;
        this.executor = asyncFileStore;
        this.remoteApi = accountBackupApi;
        this.backupService = userStorage;
        this.progressTracker = versionStore;
        this.progressSteps = map;
        this.backupFiles = hashMap;
        this.optionalDelegate = optional;
        this.notifier = ritualFetcher;
        this.target = restoreTarget;
        this.analytics = analyticsTracker;
        this.backupOperations = operationHolder;
        this.repository = lastFeedTopicResolver;
        this.identity = feedRepository;
        this.dayProvider = remoteConfigStore;
        this.reminders = syncJoinedCirclesJob;
        this.habits = ritualSyncer;
        this.restoreSource = restoreSourceImpl;
        this.operationQueue = operationQueue;
        this.bootstrapper = behaviourManager;
        this.sharedPrefs = appInitializer;
        this.progressReporter = updateRunner;
        this.timer = eventSink;
        this.backupUrls = syncFlags;
        this.backupFileStore = storageDependencies;
        this.eventTracker = languageManager;
    }

    /**
     * Calls load on every backup file storage. A value that is not an AsyncMapStorage makes the
     * cast throw ClassCastException, and an empty map does nothing.
     */
    public final void resetBackupFiles() {
        for (Map.Entry<String, BaseStorage> entry : backupFiles.entrySet()) {
            ((AsyncMapStorage) entry.getValue()).load();
        }
    }

    public final Task<NotificationEvent> startRestore(BackupData backupData) {
        // The constructor takes a RestoreSourceImpl, so this cast holds; setting callbacks makes
        // this controller the RestoreCallbacks of that source.
        RestoreSourceImpl restoreSource = (RestoreSourceImpl) this.restoreSource;
        restoreSource.callbacks = this;
        this.analytics.trackNamedEvent("Backup Restore Started");
        // Every listener sees 0 percent before any step runs.
        this.progressListeners.stream().forEach(new ProgressForwarder(0));
        this.started = true;
        this.restoreRequest = backupData;
        this.timer.logWarning("backup_restore_time");
        // The eleven entries below weigh 1, 1, 1, 5, 1, 1, 1, 70, 5, 5 and 1, so totalWeight
        // reaches 92 before the two extra units added later.
        TaskQueue taskQueue = new TaskQueue();
        // add with one argument wraps a StepSupplier at weight 1; add with a weight takes a
        // RestoreStep as it is.
        taskQueue.add(new PrepareOrFinishStep(this, 1));
        taskQueue.add(1, new ProvidedStep(new DispatchingCallback(this.bootstrapper, 2)));
        taskQueue.add(new SyncStep(this, 1));
        taskQueue.add(5, new SupplierStep(new app.capture.TaskDispatcher(11, this, backupData)));
        taskQueue.add(new CallbackDispatcher(this.repository, 8));
        taskQueue.add(new RestoreFilesStep(this));
        taskQueue.add(new GoalActions(13, this, backupData));
        // The content sync weighs 70 of the final 94 units, so it drives about three quarters of
        // the percentage.
        taskQueue.add(70, new SyncAndCleanStep(this));
        taskQueue.add(5, new SupplierStep(new PrepareOrFinishStep(this, 2)));
        taskQueue.add(5, new ProvidedStep(new DispatchingCallback(this.habits, 1)));
        taskQueue.add(new Dispatcher(this.reminders, 4));

        // The same class serves as the weight-70 step above and, here, as the catch handler, whose
        // accept logs the failed timing status.
        SyncAndCleanStep catchHandler = new SyncAndCleanStep(this);
        // The handlers are assigned directly, so these checks repeat the queue's own rules: no
        // changes after start and only one handler of each kind.
        taskQueue.checkNotStarted();
        RuntimeAssert.assertNull(taskQueue.catchHandler, "catching() should be called only once");
        taskQueue.catchHandler = catchHandler;
        PrepareOrFinishStep finallyHandler = new PrepareOrFinishStep(this, 0);
        taskQueue.checkNotStarted();
        RuntimeAssert.assertNull(taskQueue.finallyHandler, "doFinally() should be called only once");
        taskQueue.finallyHandler = finallyHandler;
        // Adds two units that belong to no step, making totalWeight 94, the divisor for every
        // percentage.
        taskQueue.totalWeight += 2;

        // A single RestoreFilesStep receives every scaled progress report and turns it into a
        // percentage.
        RestoreFilesStep progressListener = new RestoreFilesStep(this);
        taskQueue.checkNotStarted();
        // Running needs both handlers, so these asserts fail if either assignment above is
        // removed.
        RuntimeAssert.assertNonNull(taskQueue.catchHandler, "catching() should be called before running queue");
        RuntimeAssert.assertNonNull(taskQueue.finallyHandler, "doFinally() should be called before running queue");
        // Once started is true, any later add or handler check throws IllegalStateException.
        taskQueue.completedCount.set(0);
        taskQueue.started = true;
        // Chain the queued steps one after another, each reporting its share of the total progress
        Task task = Task.forResult(null);
        // Entries are chained in the order they were added, so each step waits for the one before
        // it.
        for (QueueEntry entry : (ArrayList<QueueEntry>) taskQueue.steps) {
            // Each ScaledProgress carries its entry's weight, so a step that reports done of total
            // adds weight * done / total units.
            TaskQueue.ScaledProgress scaledProgress = taskQueue.new ScaledProgress(entry.weight, progressListener);
            // IMMEDIATE_EXECUTOR runs each link on the thread that completed the previous task,
            // without a hop to another executor.
            task = task.continueWithTask(new app.tasks2.TaskDispatcher(9, taskQueue, entry, scaledProgress), Task.IMMEDIATE_EXECUTOR).doOnSuccess(new app.capture.TaskDispatcher(10, taskQueue, scaledProgress)).doOnError(new CallbackDispatcher(taskQueue, 7));
        }
        // After the last step a TaskContinuation on the queue runs. Success then logs status
        // success through SyncStep kind 0, and failure logs status failed through
        // SyncAndCleanStep.
        return task.continueWith(new TaskContinuation(taskQueue, 13)).doOnSuccess(new SyncStep(this, 0)).doOnError(new SyncAndCleanStep(this));
    }
}
