/*
 * Runs one of two steps of the journey plan animation on a fragment, chosen by kind. Kind 0 builds
 * an animator for the header view through AnimationHelper, passing it a posted action on the
 * fragment, and starts it. Any other kind, only while the fragment is added, slides the plan view
 * up from the anchor view's y position. It then starts two repeating animators together, whose
 * updates go to listeners on the fragment.
 */
package app.onboarding2;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import animation.MultiAnimatorUpdateListener;
import app.ui.util.AnimationHelper;
import databinding.FragmentOnboardingJourneyPlanBinding;
import app.animation2.ViewAnimatorListener;
import app.ui.util.DimensionUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class SunAnimationRunner implements Runnable {
    public final int kind;
    public final OnboardingJourneyPlanFragment fragment;

    public SunAnimationRunner(OnboardingJourneyPlanFragment onboardingJourneyPlanFragment, int i) {
        this.kind = i;
        this.fragment = onboardingJourneyPlanFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        OnboardingJourneyPlanFragment onboardingJourneyPlanFragment = this.fragment;
        switch (kind) {
            case 0:
                AnimationHelper.createAnimator(onboardingJourneyPlanFragment.binding.headerView, new androidx.activity.PostedAction(onboardingJourneyPlanFragment, 23)).start();
                return;
            default:
                DecelerateInterpolator decelerateInterpolator = OnboardingJourneyPlanFragment.DECELERATE_INTERPOLATOR;
                // The runner can fire after an animator ends, when the fragment may no longer be
                // added; in that case nothing is done.
                if (onboardingJourneyPlanFragment.isAdded()) {
                    FragmentOnboardingJourneyPlanBinding onboardingBinding = onboardingJourneyPlanFragment.binding;
                    // The plan view starts offset by the anchor's y and is then shown and animated
                    // to translation 0 over 300 ms. It rises into place with a slight overshoot at
                    // tension 1.0.
                    onboardingBinding.planView.setTranslationY(onboardingBinding.anchorView.getY());
                    onboardingJourneyPlanFragment.binding.planView.setVisibility(0);
                    ViewPropertyAnimatorCompat animate = ViewCompat.animate(onboardingJourneyPlanFragment.binding.planView);
                    animate.translationY(0.0f);
                    animate.setInterpolator(new OvershootInterpolator(1.0f));
                    animate.setDuration(300L);
                    animate.start();
                    AnimatorSet animatorSet = new AnimatorSet();
                    // Both animators run for 1200 ms and repeat indefinitely (-1 is
                    // ValueAnimator.INFINITE). One goes from 1 to 0 and the other from 0 to 8 dp
                    // in pixels. The set's 300 ms delay starts them as the slide-in ends, and the
                    // set never finishes on its own.
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                    ofFloat.setDuration(1200L);
                    DecelerateInterpolator decelerateInterpolator2 = OnboardingJourneyPlanFragment.DECELERATE_INTERPOLATOR;
                    ofFloat.setInterpolator(decelerateInterpolator2);
                    ofFloat.setRepeatCount(-1);
                    ofFloat.addUpdateListener(new MultiAnimatorUpdateListener(onboardingJourneyPlanFragment, 1));
                    ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{0, DimensionUtils.dp(8)});
                    ofInt.setDuration(1200L);
                    ofInt.setInterpolator(decelerateInterpolator2);
                    ofInt.setRepeatCount(-1);
                    ofInt.addUpdateListener(new ViewAnimatorListener(onboardingJourneyPlanFragment, 3));
                    animatorSet.playTogether(ofFloat, ofInt);
                    animatorSet.setStartDelay(300L);
                    animatorSet.start();
                    return;
                }
                return;
        }
    }
}
