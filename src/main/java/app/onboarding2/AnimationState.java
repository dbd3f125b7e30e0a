package app.onboarding2;

/**
 * Where the loading animation's loop stands: a LoopState still to be applied, or EndedState once
 * the loop has been set up.
 */
public abstract class AnimationState {
}
