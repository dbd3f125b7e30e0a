package counters;

/**
 * A counted list entry; Sentinel marks the placeholder entry that a filter drops by reference.
 */
public interface Countable {

    /** The placeholder entry among counted items. */
    interface Sentinel extends Countable {
    }
}
