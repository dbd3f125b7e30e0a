package app.onboarding3;

import co.sylavik.shared.data.Habit;

import mvp.BasePresenter;

/**
 * Every operation returns void, so results reach the attached OnboardingView rather than the
 * caller.
 */
public abstract class OnboardingPresenterBase extends BasePresenter<OnboardingView> {
    public abstract void fetchJourney(long localId, String onboardingHabitId);

    public abstract void downloadContent();

    public abstract void loadDownloadState();

    public abstract void applyJourneyUpdate(long localId, Habit updatedHabit);

    /** Takes the shown habit out of its ritual; the view then shows it as not added. */
    public abstract void deleteHabit();
}
