package co.sylavik.shared.data;

import java.io.Serializable;

import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Onboarding step reported under the type "interstitial": an interstitial screen, described by its
 * config, shown inside the flow.
 */
public class OnboardingStepInterstitial extends OnboardingStep implements Serializable {
    public static final String LABEL = "interstitial";

    private InterstitialScreenConfig config;

    @Override
    public String getType() {
        return LABEL;
    }

    public InterstitialScreenConfig getConfig() {
        return config;
    }

    @Override
    public void validate() throws RuntimeException {
        checkNotNull(config, "expected a non-null reference for %s", "config");
        config.validate();
    }
}
