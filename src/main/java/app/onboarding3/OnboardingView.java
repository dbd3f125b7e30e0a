/*
 * Callbacks the onboarding presenters use to drive the screen through loading, journey, step and
 * update events.
 */
package app.onboarding3;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.UserHabit;

import mvp.View2;

public interface OnboardingView extends View2 {
    void onLoadingStarted();

    void onJourneyLoaded(Habit journey, boolean wasDownloaded);

    void onStepLoaded(UserHabit step);

    void onJourneyUpdated(Habit updatedJourney);
}
