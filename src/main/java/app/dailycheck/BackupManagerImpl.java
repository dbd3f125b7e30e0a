/*
 * Implements RitualTimer around an operation pool, an authentication check and a stored
 * "lastBackupDate" timestamp. stop() and observeEvents() both branch on whether the user is
 * authenticated. An unauthenticated observeEvents() falls back to start(), which only runs the
 * pool. When authenticated, observeEvents() logs and runs a fixed chain of Task continuations, and
 * its final result goes through ShareTaskCallback. reset() and getStartTime() share the one
 * preferences key, so a reset changes what getStartTime() reads.
 */
package app.dailycheck;

import co.sylavik.shared.Ln;
import app.database.AppDatabase;
import app.language.LocaleNameSource;
import app.dialog.provider.TrialReminderDependencies;
import app.inappmessage.BackgroundTask;
import app.cyvonia.ActionDispatcher;
import app.callbacks4.MultiActionHandler;
import app.share2.ShareTaskCallback;
import backup.restore.RestoreTarget;
import auth.UserAuthManager;
import filestore.FileStore;
import loaders.CircleLoader;
import events.NotificationEvent;
import tasks.Task;

import org.joda.time.DateTime;

public final class BackupManagerImpl implements RitualTimer {
    public final LocaleNameSource syncHelper;
    public final AppDatabase cloud;
    public final UserAuthManager connectivity;
    public final FileStore storage;
    public final RestoreTarget preferences;
    public final TrialReminderDependencies config;
    public final OperationPool runner;

    public BackupManagerImpl(FileStore storage,
                             AppDatabase cloud, UserAuthManager connectivity, OperationPool runner, LocaleNameSource syncHelper, TrialReminderDependencies config, RestoreTarget preferences) {
        this.config = config;
        this.syncHelper = syncHelper;
        this.preferences = preferences;
        this.storage = storage;
        this.cloud = cloud;
        this.connectivity = connectivity;
        this.runner = runner;
    }

    @Override
    public void start() {
        this.runner.run();
    }

    @Override
    public void stop() {
        if (this.connectivity.isAuthenticated()) {
            // Nothing is scheduled when the user is not authenticated, so stop() is then a no-op.
            Task.call(new BackgroundTask(this, 16));
        }

    }

    @Override
    public Task<NotificationEvent> observeEvents() {
        if (!this.connectivity.isAuthenticated()) {
            this.start();
            // The returned task is already complete with a null result, so callers must accept a
            // null event.
            return Task.forResult(null);
        } else {
            Ln.i("AbstractBackupManager", "PerformBackup started");
            // Each then() stage is attached to the task before it, so the stages run in the
            // written order, and onSuccess hands the last stage's result to transform.
            return Task.call(new CircleLoader(this, 16)).then(new ActionDispatcher(this, 9)).then(new MultiActionHandler(this, 9)).onSuccess((tasks.Continuation) completed -> new ShareTaskCallback(this, 5).transform(completed.getResult()));
        }
    }

    @Override
    public void reset() {
        this.preferences.backupState.remove("lastBackupDate");
    }

    @Override
    public DateTime getStartTime() {
        return this.preferences.backupState.getDateTime("lastBackupDate");
    }
}
