/*
 * Tip click action tied to one view given at construction: a target tap resumes the journey state
 * source, replays a click and notifies the callback; a dismissal only resumes the source.
 */
package onboarding3;

import android.view.View;

import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.views.ViewUtils;

public final class ViewTipClickListener extends app.animation4.ProgressFragment.TipClickAction {
    public final MainActivity activity;
    public final View view;
    public final OnboardingTips.TipViewCallback callback;

    public ViewTipClickListener(View view, OnboardingTips.TipViewCallback callback, MainActivity activity) {
        this.activity = activity;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onDismissed() {
        activity.journeyStateSource.resume();
    }

    @Override
    public final void onTargetClicked(View view) {
        activity.journeyStateSource.resume();
        // Clicks the stored view from the constructor, not the view parameter, while the callback
        // below receives the parameter.
        ViewUtils.simulateClick(2, this.view);
        callback.onTipClick(view);
    }
}
