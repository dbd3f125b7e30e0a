/*
 * Each call to get starts a new task that waits 1500 ms and then runs ContinuationDispatcher case
 * 3, with the activity and tip callback, on Task.BACKGROUND_EXECUTOR.
 */
package onboarding3;

import app.async.ContinuationDispatcher;
import tasks.Task;
import co.sylavik.app.ui.screen.main.MainActivity;

import java.util.function.Supplier;

public final class DelayedSupplier implements Supplier {
    /**
     * The manager is stored here, but get passes only the activity and callback on.
     */
    public final EnergyOnboardingManager owner;
    public final MainActivity activity;
    public final OnboardingTips.TipViewCallback callback;

    public DelayedSupplier(EnergyOnboardingManager owner, MainActivity activity, LetterTipListener callback) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object get() {
        // The caller gets the continuation task rather than its value, so it has to wait on that
        // task to observe the delayed step.
        return Task.delay(
                1500L).continueWith(new ContinuationDispatcher(3, activity, callback),
                Task.BACKGROUND_EXECUTOR,
                null);
    }
}
