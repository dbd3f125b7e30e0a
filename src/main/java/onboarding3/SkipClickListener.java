package onboarding3;

import android.view.View;

import co.sylavik.app.ui.views.ViewUtils;

/**
 * Same as TipClickListener but built from a tip view callback. The journey state source is left as
 * it is.
 */
public final class SkipClickListener extends app.animation4.ProgressFragment.TipClickAction {
    public final OnboardingTips.TipViewCallback callback;

    public SkipClickListener(OnboardingTips.TipViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onTargetClicked(View view) {
        ViewUtils.simulateClick(0, view);
        callback.onTipClick(view);
    }
}
