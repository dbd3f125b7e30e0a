package co.sylavik.shared.data;

import java.util.List;

/**
 * A flow of steps with its logic records, as an onboarding or a survey is read: its id, its steps
 * and, per step, the actions to run.
 */
public interface OnboardingContent {

    String getId();

    List<OnboardingStep> getSteps();

    List<OnboardingStepActions> getLogic();
}
