/*
 * Holds two dependencies wrapped in Dagger's Lazy. Neither the SolneZoManager nor the
 * OnboardingPreferences instance is obtained until get is first called on its wrapper.
 */
package app.random;

import dagger.Lazy;

import app.solnezo.notifications.SolneZoManager;
import app.onboarding.challenge.OnboardingPreferences;

public final class ServiceBundle {
    public final Lazy<SolneZoManager> dataStore;
    public final Lazy<OnboardingPreferences> remoteStore;

    public ServiceBundle(Lazy<SolneZoManager> dataStore, Lazy<OnboardingPreferences> remoteStore) {
        this.dataStore = dataStore;
        this.remoteStore = remoteStore;
    }
}
