/*
 * Copies the stored onboarding completion timestamp into both the first-time and the last-time
 * records of one event in the BehaviourManager store.
 */
package app.migration;

import app.storage2.AsyncMapStorage;
import app.storage2.StorageFactory;

import updates.UpdateTask;

import com.google.common.base.Supplier;

public final class OnboardingEventMigration implements UpdateTask {

    public final Supplier<StorageFactory> provider;

    public OnboardingEventMigration(Supplier<StorageFactory> provider) {
        this.provider = provider;
    }

    @Override
    public final void execute() throws Exception {
        AsyncMapStorage behaviourStorage = provider.get().get("BehaviourManager");

        // When no timestamp is stored, the default -1 is still written to both keys.
        long onboardingTimestamp = behaviourStorage.getLong("onboardingComplete", -1L);
        // Removing the space gives OnboardingComplete, so the keys written are
        // eventLastTime_OnboardingComplete and eventFirstTime_OnboardingComplete.
        String eventName = "Onboarding Complete".replace(" ", "");
        behaviourStorage.putLong("eventLastTime_" + eventName, onboardingTimestamp);
        behaviourStorage.putLong("eventFirstTime_" + eventName, onboardingTimestamp);
    }
}
