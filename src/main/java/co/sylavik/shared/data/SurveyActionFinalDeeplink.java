/*
 * An onboarding action whose only payload is the deeplink to open at the end; validate rejects it
 * when that deeplink is missing.
 */
package co.sylavik.shared.data;

import app.shake.CommonUtils;

public class SurveyActionFinalDeeplink extends OnboardingAction {
    public static final String LABEL = "finalDeeplink";
    private String finalDeeplink;

    public String getFinalDeeplink() {
        return this.finalDeeplink;
    }

    @Override
    public String getType() {
        // Same string as LABEL.
        return "finalDeeplink";
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(this.finalDeeplink, "Null `finalDeeplink`");
    }
}
