package co.sylavik.shared.data.inappmessage;

import co.sylavik.shared.data.DeepLinkMessage;

/**
 * What tapping a message's button does: an event told to the caller, then a deep link to follow
 * or another message to show; and the id of an edit text whose typed text is sent.
 */
public class InAppMessageAction {
    private String event;
    private DeepLinkMessage deepLink;
    private InAppMessage inAppMessage;
    private String sendEditTextWithId;

    public String getEvent() {
        return event;
    }

    public DeepLinkMessage getDeepLink() {
        return deepLink;
    }

    public InAppMessage getInAppMessage() {
        return inAppMessage;
    }

    public String getSendEditTextWithId() {
        return sendEditTextWithId;
    }
}
