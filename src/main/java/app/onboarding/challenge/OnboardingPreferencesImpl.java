/*
 * Backs OnboardingPreferences with two stores. The journey id and manager config id live as plain
 * keys in UserStorage preferences, and everything else lives under the "Onboarding" scope of a
 * ScopedStorage. Missing values come back as "" for the two ids, as Optional.empty for the saved
 * step, and as NONE for step states.
 */
package app.onboarding.challenge;

import co.sylavik.shared.data.enums.OnboardingStepState;

import java.util.Optional;

import app.storage2.BaseStorage;
import app.storage2.ScopedStorage;
import app.storage2.UserStorage;

public final class OnboardingPreferencesImpl implements OnboardingPreferences {
    public final ScopedStorage store;
    public final UserStorage userStore;

    public OnboardingPreferencesImpl(ScopedStorage store, UserStorage userStore) {
        this.store = store;
        this.userStore = userStore;
    }

    @Override
    public void setJourneyId(String journeyId) {
        userStore.preferences.putString("onboardingId", journeyId);
    }

    @Override
    public String getManagerConfigId() {
        return userStore.preferences.getString("onboardingManagerConfigId", "");
    }

    @Override
    public void setManagerConfigId(String configId) {
        userStore.preferences.putString("onboardingManagerConfigId", configId);
    }

    @Override
    public boolean isJourneyDownloadFinished() {
        return store.getBoolean("Onboarding", "journeyDownloadFinished");
    }

    @Override
    public void markJourneyDownloadFinished() {
        store.putBoolean("Onboarding", "journeyDownloadFinished", true);
    }

    @Override
    public void setFinished(boolean finished) {
        // Writes the same key as markJourneyDownloadFinished, so setFinished(false) clears the
        // flag that isJourneyDownloadFinished reads.
        store.putBoolean("Onboarding", "journeyDownloadFinished", finished);
    }

    @Override
    public Optional<String> getSavedProgressStepId() {
        return Optional.ofNullable(
            store.getString("Onboarding", "savedProgressStepId", null)
        );
    }

    @Override
    public void setSavedProgressStepId(String savedProgressStepId) {
        store.putString("Onboarding", "savedProgressStepId", savedProgressStepId);
    }

    @Override
    public Optional<Integer> getSavedStepIndex() {
        BaseStorage userStore = store.storage;

        // Goes through the raw storage with a key built by ScopedStorage.scopedKey, which is the
        // same key setSavedStepIndex writes.
        String key = ScopedStorage.scopedKey("Onboarding", "savedCurrentStepIndex");
        int position = userStore.getInt(key, -1);
        // -1 is the absence marker, so saving -1 reads back as empty; any other int, 0 included,
        // comes back present.
        if (position == -1) {
            return Optional.empty();
        }

        return Optional.ofNullable(position);
    }

    @Override
    public void setSavedStepIndex(int position) {
        store.storage.putInt(ScopedStorage.scopedKey("Onboarding", "savedCurrentStepIndex"), position);
    }

    @Override
    public String getOnboardingId() {
        return userStore.preferences.getString("onboardingId", "");
    }

    @Override
    public boolean isLoadingStep() {
        return store.getBoolean("Onboarding", "loadingStep");
    }

    @Override
    public void setLoadingStep(boolean isLoadingStep) {
        store.putBoolean("Onboarding", "loadingStep", isLoadingStep);
    }

    @Override
    public OnboardingStepState getStepState(String stepId) {
        if (stepId == null) {
            return OnboardingStepState.NONE;
        }

        // Each step gets its own key; for example, step "abc" uses "onboardingStepState_abc" in
        // the "Onboarding" scope.
        String key = "onboardingStepState_" + stepId;
        String value = store.getString("Onboarding", key, null);
        if (value != null) {
            // A stored string that names no OnboardingStepState constant makes valueOf throw
            // IllegalArgumentException.
            return OnboardingStepState.valueOf(value);
        }

        return OnboardingStepState.NONE;
    }

    @Override
    public void setStepState(String stepId, OnboardingStepState state) {
        // A null step id is ignored on write, matching the NONE returned on read. A null state
        // would fail at toString.
        if (stepId == null) {
            return;
        }

        String key = "onboardingStepState_" + stepId;
        String value = state.toString();

        store.putString("Onboarding", key, value);
    }
}
