/*
 * Carries the UserAuthManager that CompositeStepRule hands to its auth rule.
 */
package onboarding.rules;

import auth.UserAuthManager;

public final class RuleContext {
    public final UserAuthManager store;

    public RuleContext(UserAuthManager userAuthManager) {
        this.store = userAuthManager;
    }
}
