/*
 * A Runnable that onboarding fragments post to run later, with one of two jobs chosen by id. Id 0
 * tells a BoldOnboardingFragmentQuestion that its removal finished. Any other id restores
 * immersive mode on an OnboardingVideoFragment. The bars flag is captured when the action is
 * built, but the fragment's state is checked when it runs.
 */
package app.onboarding2;

import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.onboarding.BoldOnboardingFragmentQuestion;

import app.shake.CommonUtils;

public final class DelayedAction implements Runnable {

    public final int id;
    public final BaseFragment fragment;
    public final boolean barsVisible;

    public DelayedAction(BaseFragment baseFragment, boolean barsVisible, int i) {
        this.id = i;
        this.fragment = baseFragment;
        this.barsVisible = barsVisible;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                ((BoldOnboardingFragmentQuestion) this.fragment).onRemovalFinished(this.barsVisible);
                return;
            default:
                // The cast assumes that any non-zero id was built with an OnboardingVideoFragment;
                // SystemUiVisibilityListener posts this action with id 1.
                OnboardingVideoFragment onboardingVideoFragment = (OnboardingVideoFragment) this.fragment;
                // Immersive mode comes back only if the fragment is still resumed and not being
                // removed, and only if the bars were visible when the action was posted; otherwise
                // nothing happens.
                if (!onboardingVideoFragment.isRemoving() && onboardingVideoFragment.isResumed() && this.barsVisible) {
                    CommonUtils.enterImmersiveMode(onboardingVideoFragment.requireActivity());
                    onboardingVideoFragment.updateLayout();
                }
                return;
        }
    }
}
