package co.sylavik.shared.data;

import java.io.Serializable;

/**
 * One step of an onboarding flow, read from the flow's JSON. Each kind of step names itself in
 * getType() and checks its own fields in validate(). Screens receive their step as a Serializable
 * argument.
 */
public abstract class OnboardingStep implements Serializable {

    protected String stepId;

    public String getStepId() {
        return stepId;
    }

    /** The step's kind, the label it is stored under. */
    public abstract String getType();

    /** Checks the step's fields after it is read; a step with nothing to check passes. */
    public void validate() throws RuntimeException {
    }
}
