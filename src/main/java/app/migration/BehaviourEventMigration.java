/*
 * Backfills the first-time and last-time stamps of the onboarding-complete behaviour event from
 * the stored first app open time, then copies one boolean property into another. All three
 * dependencies are read through their suppliers on each run, and both stamps are written
 * unconditionally, so a repeated run writes the same source value again.
 */
package app.migration;

import app.storage2.AsyncMapStorage;
import app.storage2.BooleanProperty;
import app.storage2.StorageFactory;
import updates.UpdateTask;
import util.supplier.Supplier2;

public final class BehaviourEventMigration implements UpdateTask {
    public final Supplier2<StorageFactory> prefsProvider;
    public final Supplier2<BooleanProperty> userProvider;
    public final Supplier2<BooleanProperty> ritualProvider;

    public BehaviourEventMigration(Supplier2<StorageFactory> prefsProvider,
                                   Supplier2<BooleanProperty> userProvider, Supplier2<BooleanProperty> ritualProvider) {
        this.prefsProvider = prefsProvider;
        this.userProvider = userProvider;
        this.ritualProvider = ritualProvider;
    }

    @Override
    public void execute() throws Exception {
        StorageFactory prefs = prefsProvider.get();
        BooleanProperty alarmsEnabled = userProvider.get();
        BooleanProperty onboardingCompleted = ritualProvider.get();

        AsyncMapStorage statPrefs = prefs.get("BehaviourManager");
        // -1 is the fallback when no first-open time was recorded, and it is then written as-is
        // into both event keys.
        long firstOpenTimestamp = statPrefs.getLong("firstAppOpen", -1);
        // Spaces are stripped from the event name, so this key becomes
        // eventLastTime_OnboardingComplete; the first-time key below follows the same pattern.
        String lastTimeKey = "eventLastTime_" + "Onboarding Complete".replace(" ", "");
        statPrefs.putLong(lastTimeKey, firstOpenTimestamp);
        String firstTimeKey = "eventFirstTime_" + "Onboarding Complete".replace(" ", "");
        statPrefs.putLong(firstTimeKey, firstOpenTimestamp);

        // Only a true value is passed on; a false value leaves onboardingCompleted as it was
        // rather than clearing it.
        if (alarmsEnabled.getValue()) {
            onboardingCompleted.setValue(true);
        }
    }
}
