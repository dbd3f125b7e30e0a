package editorial2;

/**
 * The texts of a confirmation dialog: its section (title) text, its message, and the labels of the
 * positive and neutral buttons.
 */
public final class DialogContent {
    public final String sectionText;
    public final String messageText;
    public final String positiveText;
    public final String neutralText;

    public DialogContent(String sectionText, String messageText, String positiveText, String neutralText) {
        this.sectionText = sectionText;
        this.messageText = messageText;
        this.positiveText = positiveText;
        this.neutralText = neutralText;
    }
}
