package co.sylavik.shared.data;

import java.io.Serializable;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Onboarding step reported under the type "stepScript": runs the named script, with no screen of
 * its own.
 */
public class OnboardingStepScript extends OnboardingStep implements Serializable {
    public static final String LABEL = "stepScript";

    private String scriptName;

    @Override
    public String getType() {
        return LABEL;
    }

    public String getScriptName() {
        return scriptName;
    }

    @Override
    public void validate() throws RuntimeException {
        checkNotNull(scriptName, "expected a non-null reference for %s", "scriptName");
    }
}
