package co.sylavik.shared.data;

import java.io.Serializable;

/**
 * Onboarding step reported under the type "goal": shows the first goal (skill level) of the
 * journey, which the presenter loads; the step carries nothing beyond its id.
 */
public class OnboardingStepGoalStart extends OnboardingStep implements Serializable {
    public static final String LABEL = "goal";

    @Override
    public String getType() {
        return LABEL;
    }
}
