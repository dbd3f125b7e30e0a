package tutorial;

import message.OverlayMessage;

/** A tutorial state that may hold no message; the initial state is built with null. */
public final class SimpleTutorialState extends TutorialState {

    private final OverlayMessage message;

    public SimpleTutorialState(OverlayMessage message) {
        this.message = message;
    }

    @Override
    public OverlayMessage getMessage() {
        return message;
    }
}
