/*
 * Shows a highlighted tip over a given view when invoked as a Kotlin no-argument function,
 * building a fresh TipViewBuilder on each call.
 */
package onboarding3;

import android.view.View;

import app.animation4.TipViewBuilder;
import co.sylavik.app.ui.screen.main.MainActivity;

public final class ShowTooltipAction implements kotlin.jvm.functions.Function0 {
    public final MainActivity activity;
    public final OnboardingTips.TipViewCallback callback;
    public final String message;
    public final View view;

    public ShowTooltipAction(View view, OnboardingTips.TipViewCallback tipViewCallback, MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.view = view;
        this.message = str;
        this.callback = tipViewCallback;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        TipViewBuilder tipViewBuilder = new TipViewBuilder(mainActivity);
        tipViewBuilder.target = this.view;
        tipViewBuilder.catchClicks = true;
        tipViewBuilder.targetRadius = 40;
        tipViewBuilder.tipHighlighted = true;
        tipViewBuilder.text = this.message;
        tipViewBuilder.delay = 1000;
        // The tip catches clicks and highlights its target. Clicks go to an
        // ActivityTipClickListener that pairs the activity with the caller's TipViewCallback.
        tipViewBuilder.callback = new ActivityTipClickListener(mainActivity, this.callback);
        tipViewBuilder.build().show(mainActivity);
        // Returns kotlin.Unit.INSTANCE, the value a Function0 gives when it stands for a Kotlin ()
        // -> Unit.
        return kotlin.Unit.INSTANCE;
    }
}
