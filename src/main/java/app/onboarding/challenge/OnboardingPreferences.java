/*
 * Contract for onboarding progress kept in storage: journey and config ids, the download-finished
 * flag, the resumable step id and index, the loading-step flag and per-step states.
 */
package app.onboarding.challenge;

import co.sylavik.shared.data.enums.OnboardingStepState;

import java.util.Optional;

public interface OnboardingPreferences {
    void setJourneyId(String journeyId);

    String getManagerConfigId();

    void setManagerConfigId(String configId);

    boolean isJourneyDownloadFinished();

    void markJourneyDownloadFinished();

    void setFinished(boolean finished);

    Optional<String> getSavedProgressStepId();

    void setSavedProgressStepId(String savedProgressStepId);

    /**
     * Empty when no index has been saved.
     */
    Optional<Integer> getSavedStepIndex();

    void setSavedStepIndex(int position);

    boolean isLoadingStep();

    void setLoadingStep(boolean loadingStep);

    OnboardingStepState getStepState(String onboardingHabitId);

    void setStepState(String stepId, OnboardingStepState state);

    String getOnboardingId();
}
