/*
 * Reacts to an onboarding tip shown over the main activity: a tap on the highlighted target
 * replays the click on that view, then reports it to the tip callback.
 */
package onboarding3;

import android.view.View;

import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.views.ViewUtils;

public final class ActivityTipClickListener extends app.animation4.ProgressFragment.TipClickAction {
    public final MainActivity activity;
    public final OnboardingTips.TipViewCallback callback;

    public ActivityTipClickListener(MainActivity activity, OnboardingTips.TipViewCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onTargetClicked(View view) {
        // Resumes the journey state source on both the tap path and the dismiss path, so the
        // source is not left paused after the tip goes away.
        activity.journeyStateSource.resume();
        ViewUtils.simulateClick(0, view);
        callback.onTipClick(view);
    }

    @Override
    public final void onDismissed() {
        activity.journeyStateSource.resume();
    }
}
