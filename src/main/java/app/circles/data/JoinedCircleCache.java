package app.circles.data;

/**
 * The tabs provider's view of the joined circles: whether a joined circle asks for the circles tab
 * is decided by the caller's filter over each list, so this holds no state of its own.
 */
public final class JoinedCircleCache {
}
