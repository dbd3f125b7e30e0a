package co.sylavik.shared.data;

import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * A `logic` record of an onboarding flow: the actions to run for the step named by stepId.
 */
public class OnboardingStepActions {

    public String stepId;

    private List<OnboardingAction> actions;

    public String getStepId() {
        return stepId;
    }

    public List<OnboardingAction> getActions() {
        return actions;
    }

    /** Both fields are required; the actions are then checked in order, the first failure stops. */
    public void validate() throws RuntimeException {
        checkNotNull(stepId, "expected a non-null reference for %s", "stepId");
        checkNotNull(actions, "expected a non-null reference for %s", "actions");
        for (OnboardingAction action : actions) {
            action.validate();
        }
    }
}
