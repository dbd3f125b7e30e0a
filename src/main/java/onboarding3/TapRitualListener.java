/*
 * Tip callback that logs the analytics event "Tap Ritual WT" through the owning manager each time
 * the tip is clicked.
 */
package onboarding3;

import android.view.View;

public final class TapRitualListener implements OnboardingTips.TipViewCallback {

    public final EnergyOnboardingManager owner;

    public TapRitualListener(EnergyOnboardingManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onTipClick(View tipView) {
        owner.analytics.trackNamedEvent("Tap Ritual WT");
    }
}
