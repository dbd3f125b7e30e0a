package app.onboarding2;

/**
 * Hook for a step that is handed the ContractAnimator it works with.
 */
public interface StepListener {
    void setCallback(ContractAnimator contractAnimator);

    boolean isEnabled();
}
