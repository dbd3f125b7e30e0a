/*
 * Tip click action that replays a tap on the clicked target and then passes it to the tip
 * callback, leaving the journey state source untouched, unlike the activity-bound listeners.
 */
package onboarding3;

import android.view.View;

import co.sylavik.app.ui.views.ViewUtils;

public final class TipClickListener extends app.animation4.ProgressFragment.TipClickAction {
    public final OnboardingTips.TipViewCallback callback;

    public TipClickListener(OnboardingTips.TipViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onTargetClicked(View view) {
        ViewUtils.simulateClick(0, view);
        callback.onTipClick(view);
    }
}
