/*
 * Runs the daily check unless one is already running or the stored last check is less than twelve
 * hours old. After a check it runs three follow-ups: it schedules a random daily reminder a day
 * ahead, reschedules all reminders and restores purchases. The running flag, preferences and clock
 * come from AbstractDailyCheckManager; this class adds the guard in doDailyCheck and the extra
 * collaborators it needs afterwards. syncAll and syncNow both submit the same DispatchCallable
 * with code 1 as a background task.
 */
package app.factories;

import analytics.Analytics;
import app.analytics3.DispatchCallable;
import app.config4.RemoteConfigStore;
import app.dailycheck.AbstractDailyCheckManager;
import app.dailycheck.CheckInProcessor;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualDependencies;
import app.dailycheck.SkillManager;
import app.datetime.NowSource;
import app.di2.DailyCheckDependencies;
import app.storage2.BooleanProperty;
import app.storage2.ScopedStorage;
import app.sync2.SyncDependencies;
import app.sync7.DravoVioSyncScheduler;
import app.purchase.restore.PurchaseRestoreManager;
import app.wiring.ReminderScheduler;
import app.wiring.ServiceBundle;
import auth.UserAuthManager;
import content2.BehaviourManager;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Reminder;
import continuations.CompletionContinuation;
import app.tasks2.SuccessContinuation;
import app.init.AppInitializer;
import app.pairs2.FileAndSyncPair;
import app.pairs2.ModelAndSyncPair;
import tasks.Task;
import scheduling.DailyCheckWorkManager;

import org.joda.time.DateTime;

public final class DailyCheckManager extends AbstractDailyCheckManager {

    public final PurchaseRestoreManager purchaseListener;
    public final DailyCheckWorkManager reminderScheduler;
    public final ReminderManager userPreferences;
    public final DailyCheckDependencies dailyCheckConfig;

    public DailyCheckManager(ScopedStorage userRepository, BooleanProperty userSettings, RemoteConfigStore subscriptionManager,
                      SkillManager reminderRepository, CheckInProcessor premiumStatus,
                      DravoVioSyncScheduler localeProvider, BehaviourManager notificationStore,
                      PurchaseRestoreManager purchaseListener, DailyCheckWorkManager reminderScheduler,
                      NowSource profileProvider, RitualDependencies analyticsTracker,
                      AppInitializer clockProvider, UserAuthManager billingProvider,
                      ReminderManager remoteConfig, ReminderScheduler featureFlags,
                      ServiceBundle crashReporter, ModelAndSyncPair networkMonitor,
                      FileAndSyncPair connectivityProvider, SyncDependencies sessionStore,
                      DailyCheckDependencies dailyCheckDependencies) {
        // billingProvider is passed up sixth, right after premiumStatus, so the superclass
        // argument order differs from this constructor's parameter order. The four collaborators
        // that are not passed up are kept as fields.
        super(userRepository, userSettings, subscriptionManager, reminderRepository, premiumStatus, billingProvider,
              localeProvider, notificationStore,
              profileProvider, analyticsTracker,
              clockProvider, featureFlags, crashReporter, networkMonitor, connectivityProvider, sessionStore);
        this.purchaseListener = purchaseListener;
        this.reminderScheduler = reminderScheduler;
        // userPreferences holds the ReminderManager passed as remoteConfig; doDailyCheck uses it
        // to reschedule all reminders.
        this.userPreferences = remoteConfig;
        this.dailyCheckConfig = dailyCheckDependencies;
    }

    @Override
    public Task<Void> syncAll() {
        return Task.callInBackground(new DispatchCallable(this, 1));
    }

    /** True while a daily check is running. */
    @Override
    public boolean isRunning() {
        return dailyCheckRunning.get();
    }

    @Override
    public boolean doDailyCheck() {
        // getAndSet reads and claims the flag in one step. A caller that finds it already true
        // skips the whole check and returns false.
        boolean isDailyCheckRunning = dailyCheckRunning.getAndSet(true);
        boolean checkPerformed = false;

        if (!isDailyCheckRunning) {
            DateTime lastDailyCheckDate = preferences.getDateTime("AbstractDailyCheckManager", "lastDailyCheck");
            final Object[] args = new Object[] { lastDailyCheckDate };
            Ln.d("AbstractDailyCheckManager", "doDailyCheck() started, last daily check: %s", args);

            // Skip when the last check ran less than 12 hours ago
            if (lastDailyCheckDate != null && clock.now().minusHours(12).isBefore(lastDailyCheckDate)) {
                // Example: with the last check at 08:00 and now 15:00, the bound is 03:00, which
                // is before 08:00, so the check is skipped and the flag released. At 20:00 the
                // bound equals 08:00, isBefore is false and the check runs. A missing last check
                // always runs.
                dailyCheckRunning.set(false);
            } else {

                checkPerformed = true;
                Analytics.flush();
                // An Exception from doDailyCheck2 is logged and swallowed, so the flag is still
                // reset and the follow-ups still run.
                try {
                    doDailyCheck2();
                } catch (Exception e) {
                    Ln.e("AbstractDailyCheckManager", e, "Daily check failed");
                }
                Ln.d("AbstractDailyCheckManager", "doDailyCheck() finished");
                dailyCheckRunning.set(false);
            }
        }

        // Follow-ups run only after a performed check, and the running flag has already been
        // released by then.
        if (checkPerformed) {
            DailyCheckDependencies dependencies = dailyCheckConfig;
            Reminder reminder = dependencies.reminderSource.findRandomDailyAlarm();
            if (reminder != null && reminder.getEnabled()) {
                // Schedule the random daily reminder for one day from now
                RemoteConfigStore.ScriptName type = RemoteConfigStore.ScriptName.RANDOM_DAILY_REMINDER;
                DateTime time = dependencies.clock.now().plusDays(1);
                // Content loading is asynchronous. The continuations with codes 7 and 12 run later
                // on the returned task, and this method does not wait for them.
                dependencies.scheduler.loadNotificationContent(type, null, time)
                        .onSuccess(new SuccessContinuation(dependencies, 7))
                        .continueWith(new CompletionContinuation(dependencies, 12));
            }
            userPreferences.rescheduleAll();
            purchaseListener.restore("AndroidDailyCheckManager", 1);
        }

        return checkPerformed;
    }

    @Override
    public Task<Void> syncNow() {
        return Task.callInBackground(new DispatchCallable(this, 1));
    }
}
