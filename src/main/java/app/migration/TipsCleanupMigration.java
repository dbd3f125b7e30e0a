/*
 * Starts the ritual timer for every user, stopping it again straight away for authenticated
 * premium users. It then deletes four obsolete entries from the uipref storage. Each deletion
 * touches only a key that exists, so a repeated run removes nothing more.
 */
package app.migration;

import app.dailycheck.RitualTimer;
import app.storage2.AsyncMapStorage;
import app.storage2.StorageFactory;
import app.storage2.UserStorage;
import auth.UserAuthManager;
import updates.UpdateTask;
import util.supplier.Supplier2;

public final class TipsCleanupMigration implements UpdateTask {
    public final Supplier2<UserStorage> userProvider;
    public final Supplier2<UserAuthManager> premiumProvider;
    public final Supplier2<RitualTimer> alarmProvider;
    public final Supplier2<StorageFactory> prefsProvider;

    public TipsCleanupMigration(Supplier2<UserStorage> userProvider,
                                Supplier2<UserAuthManager> premiumProvider,
                                Supplier2<RitualTimer> alarmProvider,
                                Supplier2<StorageFactory> prefsProvider) {
        this.userProvider = userProvider;
        this.premiumProvider = premiumProvider;
        this.alarmProvider = alarmProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public void execute() throws Exception {
        UserStorage user = userProvider.get();
        UserAuthManager userAuthManager = premiumProvider.get();
        RitualTimer ritualTimer = alarmProvider.get();
        StorageFactory prefs = prefsProvider.get();

        // Both checks must hold for the start-then-stop path. Every other user is left with the
        // timer started.
        if (user.isPremium() && userAuthManager.isAuthenticated()) {
            ritualTimer.start();
            ritualTimer.stop();
        } else {
            ritualTimer.start();
        }

        // The uipref storage is obtained after the timer step, and only the four keys below are
        // touched in it.
        AsyncMapStorage uiPrefs = prefs.get("uipref");
        // Tip counters and past-day ritual entries are removed only when present; other uipref
        // entries are left as they are.
        if (uiPrefs.containsKey("DoneCountShowAddAlarmTip")) {
            uiPrefs.remove("DoneCountShowAddAlarmTip");
        }
        if (uiPrefs.containsKey("LastDoneShowAddAlarmTip")) {
            uiPrefs.remove("LastDoneShowAddAlarmTip");
        }
        if (uiPrefs.containsKey("past_days_rituals")) {
            uiPrefs.remove("past_days_rituals");
        }
        if (uiPrefs.containsKey("past_days_skip")) {
            uiPrefs.remove("past_days_skip");
        }
    }
}
