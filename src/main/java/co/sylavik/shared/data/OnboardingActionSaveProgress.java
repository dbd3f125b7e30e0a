/*
 * Action that saves progress toward the target in to; to starts empty, and validate rejects only a
 * null value.
 */
package co.sylavik.shared.data;

import static app.shake.CommonUtils.checkNotNull;

public class OnboardingActionSaveProgress extends OnboardingAction {
    public static final String LABEL = "progress";
    private String to = "";

    @Override
    public String getType() {
        return LABEL;
    }

    public String getTo() {
        return to;
    }

    @Override
    public void validate() throws RuntimeException {
        checkNotNull(to, "expected a non-null reference for %s", "to");
    }
}
