package co.sylavik.shared.data.skillgoalprogress;

import co.sylavik.shared.data.DeepLinkMessage;
import co.sylavik.shared.data.inappmessage.InAppMessage;

/**
 * What to show for a goal's progress: an in-app message when one is set, otherwise a deep link
 * message.
 */
public class GoalProgressAction {
    private InAppMessage inAppMessage;
    private DeepLinkMessage deepLink;

    public boolean isInAppMessage() {
        return inAppMessage != null;
    }

    public InAppMessage getInAppMessage() {
        return inAppMessage;
    }

    public DeepLinkMessage getDeepLink() {
        return deepLink;
    }
}
