/*
 * Callback that, when invoked, has the stored EnergyOnboardingManager maybe show its feedback
 * dialog on the stored MainActivity, forwarding the callback it holds; it behaves like
 * MainCallbackRunnable with kind 0.
 */
package onboarding3;

import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.util.Callback;

public final class DelegatingMainCallback implements Callback {

    public final MainActivity activity;
    public final EnergyOnboardingManager presenter;
    public final Callback callback;

    public DelegatingMainCallback(EnergyOnboardingManager energyOnboardingManager, MainActivity mainActivity, Callback operationPool) {
        this.presenter = energyOnboardingManager;
        this.activity = mainActivity;
        this.callback = operationPool;
    }

    @Override // co.sylavik.shared.util.Callback
    public final void invoke() {
        this.presenter.maybeShowFeedbackDialog(this.activity, this.callback);
    }
}
