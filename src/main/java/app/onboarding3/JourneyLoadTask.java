/*
 * Loads the journey's ritual and its steps into the presenter's shared fields, then reports
 * whether any loaded step satisfies a predicate built from the habit passed in.
 */
package app.onboarding3;

import co.sylavik.app.deeplink.handler.DeeplinkTargetPredicate;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.UserHabit;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class JourneyLoadTask implements Callable<Boolean> {
    public final long journeyId;
    public final Habit journey;
    public final OnboardingPresenterImpl presenter;

    public JourneyLoadTask(OnboardingPresenterImpl onboardingPresenterImpl, long journeyId, Habit journey) {
        this.presenter = onboardingPresenterImpl;
        this.journeyId = journeyId;
        this.journey = journey;
    }

    @Override // java.util.concurrent.Callable
    public final Boolean call() {
        OnboardingPresenterImpl presenter = this.presenter;
        // Writes presenter.userData and presenter.steps as side effects on whichever thread runs
        // call(); OnboardingPresenterImpl.deleteHabit later reads both.
        presenter.userData = presenter.journeyDao.findById(this.journeyId);
        List<UserHabit> steps = presenter.steps = presenter.stepRepository.findByRitual(this.journeyId);
        DeeplinkTargetPredicate predicate = new DeeplinkTargetPredicate(this.journey, 3);
        // true when any loaded step matches the journey
        Iterator<UserHabit> iterator = steps.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (predicate.apply(iterator.next())) {
                break;
            }
            index++;
        }
        // The loop stops at the first match, so for steps a, b, c with b matching, index is 1 and
        // the result is true. An empty list or no match leaves index at -1 and returns false.
        return index != -1;
    }
}
