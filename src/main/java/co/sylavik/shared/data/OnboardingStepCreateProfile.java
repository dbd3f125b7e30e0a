package co.sylavik.shared.data;

import java.io.Serializable;

/**
 * Onboarding step reported under the type "createProfile": sends the user to sign-in and profile
 * setup; the flags say what must be done and what may be skipped.
 */
public class OnboardingStepCreateProfile extends OnboardingStep implements Serializable {
    public static final String LABEL = "createProfile";

    private boolean isRequired;
    private boolean isManualSetupRequired;
    private boolean isManualSetupShown;
    private boolean isNameSkipAllowed;
    private boolean isEmailSkipAllowed;
    private boolean isPictureSkipAllowed;

    @Override
    public String getType() {
        return LABEL;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public boolean isManualSetupRequired() {
        return isManualSetupRequired;
    }

    public boolean isManualSetupShown() {
        return isManualSetupShown;
    }

    public boolean isNameSkipAllowed() {
        return isNameSkipAllowed;
    }

    public boolean isEmailSkipAllowed() {
        return isEmailSkipAllowed;
    }

    public boolean isPictureSkipAllowed() {
        return isPictureSkipAllowed;
    }
}
