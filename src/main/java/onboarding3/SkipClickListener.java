package onboarding3;

import android.view.View;

import co.sylavik.app.ui.views.ViewUtils;

import tips.SkipTipCallback;

/**
 * Same as TipClickListener but built from a SkipTipCallback. The journey state source is left as
 * it is.
 */
public final class SkipClickListener extends app.animation4.ProgressFragment.TipClickAction {
    public final OnboardingTips.TipViewCallback callback;

    public SkipClickListener(SkipTipCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onTargetClicked(View view) {
        ViewUtils.simulateClick(0, view);
        callback.onTipClick(view);
    }
}
