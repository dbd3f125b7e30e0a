/*
 * Action that jumps to the target held in to, with an optional button label; validate only
 * requires to to be non-null.
 */
package co.sylavik.shared.data;

import static app.shake.CommonUtils.checkNotNull;

public class OnboardingActionJump extends OnboardingAction {

    public static final String LABEL = "jump";

    /**
     * Starts empty, so the null check fails only when to is explicitly set to null.
     */
    private String to = "";

    private String button;

    @Override
    public String getType() {
        return LABEL;
    }

    public String getTo() {
        return to;
    }

    public String getButton() {
        return button;
    }

    @Override
    public void validate() throws RuntimeException {
        checkNotNull(to, "expected a non-null reference for %s", "to");
    }

}
