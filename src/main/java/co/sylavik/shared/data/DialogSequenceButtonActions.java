/*
 * Lists the onboarding actions tied to one in-app message id, with validation passed down to each
 * action.
 */
package co.sylavik.shared.data;

import java.io.Serializable;
import java.util.List;
import reflect.FeatureFlags;

public class DialogSequenceButtonActions implements Serializable, Validatable {
    /**
     * Defaults to an empty string, so the non-null check in validate passes unless the field is
     * later set to null.
     */
    protected String inAppMessageId = "";
    private List<OnboardingAction> actions;

    public DialogSequenceButtonActions() {
    }

    public List<OnboardingAction> getActions() {
        return actions;
    }

    public String getInAppMessageId() {
        return inAppMessageId;
    }

    @Override
    public void validate() throws RuntimeException {
        FeatureFlags.checkNotNullFormat(inAppMessageId, "expected a non-null reference for %s", "inAppMessageId");

        // actions must be non-null because the loop dereferences it; an exception from one action
        // stops the rest.
        for (OnboardingAction action : actions) {
            action.validate();
        }
    }
}
