/*
 * Callback that routes to one of two EnergyOnboardingManager dialogs by kind: 0 asks for the
 * feedback dialog and any other value asks for the reminder dialog, each given the stored
 * MainActivity and follow-up callback.
 */
package onboarding3;

import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.util.Callback;

public final class MainCallbackRunnable implements Callback {

    public final int kind;
    public final EnergyOnboardingManager owner;
    public final Callback callback;
    public final MainActivity activity;

    public MainCallbackRunnable(EnergyOnboardingManager energyOnboardingManager, MainActivity mainActivity, Callback callback, int kind) {
        this.kind = kind;
        this.owner = energyOnboardingManager;
        this.activity = mainActivity;
        this.callback = callback;
    }

    @Override // co.sylavik.shared.util.Callback
    public final void invoke() {
        int kind = this.kind;
        Callback callback = this.callback;
        MainActivity mainActivity = this.activity;
        EnergyOnboardingManager energyOnboardingManager = this.owner;
        switch (kind) {
            case 0:
                // Kind 0 matches DelegatingMainCallback, and every other kind matches
                // AltMainCallback.
                energyOnboardingManager.maybeShowFeedbackDialog(mainActivity, callback);
                return;
            default:
                energyOnboardingManager.maybeShowReminderDialog(mainActivity, callback);
                return;
        }
    }
}
