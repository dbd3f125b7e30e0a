package co.sylavik.shared.data.inappmessage;

/**
 * A text of a message's header, with its colour and its size (0 when the default size is used).
 */
public class InAppMessageHeaderText {
    private String text;
    private String color;
    private int size;

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }
}
