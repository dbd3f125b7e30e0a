/*
 * Gives each state value equality by its concrete class and its message, so two states holding
 * equal messages compare equal.
 */
package tutorial;

import message.OverlayMessage;

/** What a screen's tutorial shows: an overlay message, or nothing when it is null. */
public abstract class TutorialState {

    public abstract OverlayMessage getMessage();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a MessageTutorialState and a
        // SimpleTutorialState holding the same message are not equal.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        OverlayMessage message = getMessage();
        OverlayMessage other = ((TutorialState) o).getMessage();
        return message == null ? other == null : message.equals(other);
    }

    @Override
    public int hashCode() {
        OverlayMessage message = getMessage();
        // Keeps equal states at equal hashes: the class hash XOR the message hash, with 0 for a
        // null message.
        return getClass().hashCode() ^ (message == null ? 0 : message.hashCode());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{message=" + getMessage() + "}";
    }
}
