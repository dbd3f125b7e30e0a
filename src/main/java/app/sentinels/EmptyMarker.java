package app.sentinels;

/**
 * Stands in a list for an entry that has no value; filters drop it.
 */
public final class EmptyMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    private EmptyMarker() {
    }
}
