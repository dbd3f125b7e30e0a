package co.sylavik.shared.data.inappmessage;

/**
 * Empty space in a message's body, of the given height in dp.
 */
public class InAppMessageBodySpace extends InAppMessageBody {
    private int height;

    public int getHeight() {
        return height;
    }
}
