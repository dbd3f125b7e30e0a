/*
 * Action that carries a deeplink; validate rejects an empty value and any value that does not
 * contain pay.
 */
package co.sylavik.shared.data;

import static app.shake.CommonUtils.checkArgumentMessage;
import static app.shake.CommonUtils.checkNotEmptyMessage;

public class OnboardingActionDeeplink extends OnboardingAction {

    public static final String LABEL = "deeplink";

    private String deeplink = "";

    public String getDeeplink() {
        return deeplink;
    }

    @Override
    public String getType() {
        return LABEL;
    }

    @Override
    public void validate() throws RuntimeException {
        checkNotEmptyMessage("Empty `deeplink`", deeplink);
        // contains is a plain substring test, so pay anywhere in the text passes.
        checkArgumentMessage(deeplink.contains("pay"), "Only `pay` deeplink is handled in dialog sequence");
    }
}
