/*
 * Drives the Lottie animation on the onboarding loading screen. playIntro fades the view in, and
 * only then attaches DownloadAnimationListener and the frame listener and starts playback. Once
 * playback reaches the loop-start frame, the frame listener turns a LoopState into an endless
 * repeat over its frame range, and the state becomes EndedState. finish() only raises a flag; the
 * same frame listener acts on it, and the animation then stops repeating so that it can end. stop
 * detaches only the frame listener.
 */
package app.onboarding2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.ViewPropertyAnimator;

import co.thefab.mind.R;
import co.sylavik.shared.Ln;

import com.airbnb.lottie.LottieAnimationView;

import databinding.FragmentOnboardingLoadingBinding;
import animation.AnimationInterpolators;
import app.ui.util.RevealAnimations;

public final class DownloadAnimationController extends OnboardingAnimationController {
    /**
     * Set by finish and cleared once the frame listener acts on it; before the loop-start frame it
     * is only kept, so an early finish waits until that frame.
     */
    public boolean finishRequested;

    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            DownloadAnimationController downloadAnimationController = DownloadAnimationController.this;
            int frame = downloadAnimationController.animationBinding.animationView.getFrame();
            // Each update compares the current frame with the loop-start frame from resources;
            // before that frame, the update does nothing.
            if (frame >= downloadAnimationController.animationBinding.animationView.getContext().getResources().getInteger(R.integer.onboarding_animation_loop_start_frame)) {
                if (downloadAnimationController.state instanceof LoopState) {
                    Ln.i("OnboardingDownloadAnimationController", "looping animation");
                    // A repeat count of -1 means repeat forever. The state is then replaced with
                    // EndedState, so this switch happens at most once.
                    downloadAnimationController.animationBinding.animationView.setRepeatCount(-1);
                    LottieAnimationView lottieAnimationView = downloadAnimationController.animationBinding.animationView;
                    LoopState loopState = (LoopState) downloadAnimationController.state;
                    lottieAnimationView.setMinAndMaxFrame(loopState.startFrame, loopState.endFrame);
                    downloadAnimationController.state = EndedState.INSTANCE;
                }
                if (downloadAnimationController.finishRequested) {
                    Ln.i("OnboardingDownloadAnimationController", "ending animation at frame %d", Integer.valueOf(frame));
                    downloadAnimationController.finishRequested = false;
                    // Lifts the progress cap to the end and replaces the endless repeat with a
                    // finite count, so playback can finish and DownloadAnimationListener's
                    // onAnimationEnd fires.
                    downloadAnimationController.animationBinding.animationView.setMaxProgress(1.0f);
                    downloadAnimationController.animationBinding.animationView.setRepeatCount(1);
                }
            }
        }
    };

    /**
     * This field and completionListener hold the same fragment: one is used for lifecycle checks
     * and the activity, the other to report completion.
     */
    public final OnboardingLoadingFragment loadingFragment;

    /**
     * The same binding as the base class's binding, kept under its own name.
     */
    public final FragmentOnboardingLoadingBinding animationBinding;

    public final OnboardingLoadingFragment completionListener;

    public DownloadAnimationController(OnboardingLoadingFragment onboardingLoadingFragment, FragmentOnboardingLoadingBinding fragmentAnimationBinding) {
        super(fragmentAnimationBinding);
        this.loadingFragment = onboardingLoadingFragment;
        this.animationBinding = fragmentAnimationBinding;
        this.completionListener = onboardingLoadingFragment;
    }

    @Override
    public final void finish() {
        this.finishRequested = true;
    }

    @Override
    public final boolean isDone() {
        return this.done;
    }

    @Override
    public final void playIntro() {
        // The listeners are attached only when the fade-in ends, so the start callback and frame
        // tracking begin with playback itself.
        RevealAnimations.NoOpAnimatorListener noOpAnimatorListener = new RevealAnimations.NoOpAnimatorListener() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                DownloadAnimationController downloadAnimationController = DownloadAnimationController.this;
                FragmentOnboardingLoadingBinding fragmentAnimationBinding = downloadAnimationController.animationBinding;
                LottieAnimationView lottieAnimationView = fragmentAnimationBinding.animationView;
                DownloadAnimationListener downloadAnimationListener = new DownloadAnimationListener(downloadAnimationController);
                lottieAnimationView.addAnimatorListener(downloadAnimationListener);
                LottieAnimationView lottieAnimationView2 = fragmentAnimationBinding.animationView;
                lottieAnimationView2.addAnimatorUpdateListener(downloadAnimationController.updateListener);
                lottieAnimationView2.playAnimation();
            }
        };
        FragmentOnboardingLoadingBinding fragmentAnimationBinding = this.binding;
        // The view starts fully transparent and fades to opaque over 500 ms with the STANDARD
        // interpolator.
        fragmentAnimationBinding.animationView.setAlpha(0.0f);
        ViewPropertyAnimator animator = fragmentAnimationBinding.animationView.animate().alpha(1.0f);
        animator.setInterpolator(AnimationInterpolators.STANDARD).setDuration(500L).setListener(noOpAnimatorListener).start();
    }

    @Override
    public final void stop() {
        // Only the frame listener is removed; the DownloadAnimationListener added in playIntro
        // stays on the view.
        this.animationBinding.animationView.removeUpdateListener(this.updateListener);
    }
}
