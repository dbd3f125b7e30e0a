/*
 * Handles system UI visibility changes on the onboarding video screen. When the bars appear, it
 * slides the header, and the title if the step has one, to the visible offset and marks the bars
 * visible. It then posts a DelayedAction that, 5 seconds later, restores immersive mode. Each
 * change first clears the handler, so only the latest change's delayed action is left pending.
 */
package app.onboarding2;

import android.os.Handler;
import android.view.View;

import co.sylavik.app.ui.screen.FragmentExtensionsKt;
import co.sylavik.shared.data.OnboardingStepVideo;
import co.sylavik.shared.util.MiscUtils;

import databinding.FragmentOnboardingVideoBinding;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final OnboardingVideoFragment fragment;

    public SystemUiVisibilityListener(OnboardingVideoFragment onboardingVideoFragment) {
        this.fragment = onboardingVideoFragment;
    }

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        OnboardingVideoFragment onboardingVideoFragment = this.fragment;
        Handler handler = onboardingVideoFragment.handler;
        // A null token clears every callback and message on this handler, not only earlier
        // DelayedActions.
        handler.removeCallbacksAndMessages(null);
        // The bars count as visible when the flag tested by MiscUtils.isFlagSet is not set in the
        // new visibility bits.
        boolean barsVisible = !MiscUtils.isFlagSet(i);
        if (barsVisible) {
            FragmentOnboardingVideoBinding binding = onboardingVideoFragment.binding;
            binding.headerView.animate().translationY(onboardingVideoFragment.headerVisibleOffset);
            OnboardingStepVideo onboardingStepVideo = onboardingVideoFragment.onboardingStepVideo;
            if (onboardingStepVideo.hasTitle()) {
                FragmentOnboardingVideoBinding titleBinding = onboardingVideoFragment.binding;
                titleBinding.titleView.animate().translationY(onboardingVideoFragment.headerVisibleOffset);
            }
            onboardingVideoFragment.setBarsVisible(true);
        }
        // Posted even when the bars are hidden; DelayedAction then does nothing, because its
        // barsVisible is false.
        FragmentExtensionsKt.postDelayedOnHandler(onboardingVideoFragment, handler, 5000L, new DelayedAction(onboardingVideoFragment, barsVisible, 1));
    }
}
