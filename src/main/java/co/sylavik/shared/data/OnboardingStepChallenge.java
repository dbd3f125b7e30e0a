package co.sylavik.shared.data;

import java.io.Serializable;

/**
 * Onboarding step reported under the type "challenge": joins the live challenge whose feed id it
 * names (a feed id from a deeplink wins over it).
 */
public class OnboardingStepChallenge extends OnboardingStep implements Serializable {
    public static final String LABEL = "challenge";

    private String solneZoFeedId;

    @Override
    public String getType() {
        return LABEL;
    }

    public String getSolneZoFeedId() {
        return solneZoFeedId;
    }
}
