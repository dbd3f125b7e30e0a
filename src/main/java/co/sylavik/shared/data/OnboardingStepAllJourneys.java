package co.sylavik.shared.data;

import java.io.Serializable;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Onboarding step reported under the type "alljourneys": the list of every journey, shown as its
 * scenario says.
 */
public class OnboardingStepAllJourneys extends OnboardingStep implements Serializable {
    public static final String LABEL = "alljourneys";

    /** How the list is brought on screen. */
    public enum Scenario {
        SCROLL_FROM_BOTTOM_TO_TOP,
        SCROLL_FROM_TOP_TO_BOTTOM
    }

    private Scenario scenario = Scenario.SCROLL_FROM_BOTTOM_TO_TOP;

    @Override
    public String getType() {
        return LABEL;
    }

    public Scenario getScenario() {
        return scenario;
    }

    @Override
    public void validate() throws RuntimeException {
        checkNotNull(scenario, "expected a non-null reference for %s", "scenario");
    }
}
