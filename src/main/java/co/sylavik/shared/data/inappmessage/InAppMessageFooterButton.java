package co.sylavik.shared.data.inappmessage;

/**
 * A dialog button of a message's footer: its text, its text colour and its action.
 */
public class InAppMessageFooterButton {
    private String text;
    private String color;
    private InAppMessageAction action;

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    public InAppMessageAction getAction() {
        return action;
    }
}
