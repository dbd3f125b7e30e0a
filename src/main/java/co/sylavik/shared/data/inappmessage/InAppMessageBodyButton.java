package co.sylavik.shared.data.inappmessage;

/**
 * A button in a message's body (raised, flat, circular or close), with the action its tap runs.
 */
public abstract class InAppMessageBodyButton extends InAppMessageBody {
    private InAppMessageAction action;

    public InAppMessageAction getAction() {
        return action;
    }
}
