/*
 * Records completed onboarding steps as booleans in the "circles" storage; a step never marked
 * reads false.
 */
package onboarding;

import app.storage2.BaseStorage;
import app.storage2.StorageFactory;

public final class OnboardingStore {

    public final BaseStorage preferences;

    public OnboardingStore(StorageFactory storageFactory) {
        this.preferences = storageFactory.get("circles");
    }

    public boolean isStepDone(OnboardingStep2 onboardingStep2) {
        String valueOf = String.valueOf(onboardingStep2.key);
        // The name is "onboarding_" plus the step key, e.g. STEP_DISCOVER reads
        // "onboarding_discover".
        return this.preferences.getBoolean(valueOf.length() != 0 ? "onboarding_".concat(valueOf) : new String("onboarding_"), false);
    }

    public void markStepDone(OnboardingStep2 onboardingStep2) {
        String valueOf = String.valueOf(onboardingStep2.key);
        // Uses the same name as isStepDone, so both must change together.
        this.preferences.putBoolean(valueOf.length() != 0 ? "onboarding_".concat(valueOf) : new String("onboarding_"), true);
    }
}
