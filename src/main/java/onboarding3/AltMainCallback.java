/*
 * Callback that, when invoked, has the stored EnergyOnboardingManager maybe show its reminder
 * dialog on the stored MainActivity, forwarding the callback it was built with.
 */
package onboarding3;

import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.util.Callback;

public final class AltMainCallback implements Callback {

    public final EnergyOnboardingManager owner;
    public final Callback callback;
    public final MainActivity activity;

    public AltMainCallback(EnergyOnboardingManager energyOnboardingManager, MainActivity mainActivity, MainTaskRunnable mainTaskRunnable) {
        this.owner = energyOnboardingManager;
        this.activity = mainActivity;
        // The constructor requires a MainTaskRunnable, but the field holds it only as a plain
        // Callback.
        this.callback = mainTaskRunnable;
    }

    @Override // co.sylavik.shared.util.Callback
    public final void invoke() {
        this.owner.maybeShowReminderDialog(this.activity, this.callback);
    }
}
