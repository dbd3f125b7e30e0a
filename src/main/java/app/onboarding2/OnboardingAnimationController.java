/*
 * Base class for the onboarding loading animation controllers. It holds the binding and the state
 * fields that a subclass and its listeners read and write, and declares the four operations the
 * loading screen calls.
 */
package app.onboarding2;

import databinding.FragmentOnboardingLoadingBinding;

public abstract class OnboardingAnimationController {

    public final FragmentOnboardingLoadingBinding binding;

    /**
     * Switched by the subclass's frame listener, for example from a LoopState to EndedState.
     */
    public AnimationState state;

    public boolean active;

    /**
     * Set when the animation ends while its fragment is not resumed; a subclass's isDone can
     * report it.
     */
    public boolean done;

    public OnboardingAnimationController(FragmentOnboardingLoadingBinding fragmentAnimationBinding) {
        this.binding = fragmentAnimationBinding;
    }

    public abstract void finish();

    public abstract boolean isDone();

    public abstract void playIntro();

    public abstract void stop();
}
