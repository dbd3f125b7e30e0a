package tutorial;

import message.OverlayMessage;

/** A tutorial state showing one overlay message (a full-screen or a bubble message). */
public final class MessageTutorialState extends TutorialState {

    private final OverlayMessage message;

    public MessageTutorialState(OverlayMessage message) {
        if (message == null) {
            throw new NullPointerException("Null message");
        }
        this.message = message;
    }

    @Override
    public OverlayMessage getMessage() {
        return message;
    }
}
