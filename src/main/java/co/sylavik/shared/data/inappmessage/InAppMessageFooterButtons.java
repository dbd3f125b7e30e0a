package co.sylavik.shared.data.inappmessage;

/**
 * A message's footer: its positive, neutral and negative buttons, each optional.
 */
public class InAppMessageFooterButtons {
    private InAppMessageFooterButton positive;
    private InAppMessageFooterButton neutral;
    private InAppMessageFooterButton negative;

    public InAppMessageFooterButton getPositive() {
        return positive;
    }

    public InAppMessageFooterButton getNeutral() {
        return neutral;
    }

    public InAppMessageFooterButton getNegative() {
        return negative;
    }
}
