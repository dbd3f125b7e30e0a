package co.sylavik.shared.data;

import java.io.Serializable;

/**
 * Onboarding step reported under the type "bodyMeasurements": the screen where the user enters
 * body measurements. The step carries nothing beyond its id.
 */
public class OnboardingStepBodyMeasurement extends OnboardingStep implements Serializable {
    public static final String LABEL = "bodyMeasurements";

    @Override
    public String getType() {
        return LABEL;
    }
}
