package app.chain;

/**
 * A behavior of a capture session, kept in order in a BehaviorChain. The session opener only
 * collects the listeners of the chain; none of them contributes a capture config yet, so the
 * type has no members.
 */
public interface CaptureListener {
}
