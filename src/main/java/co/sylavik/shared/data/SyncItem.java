package co.sylavik.shared.data;

/**
 * One piece of content queued for syncing: its id and what kind of content it is.
 */
public final class SyncItem {

    /** The kinds of content that are synced one by one. */
    public enum Type {
        TRAINING,
        COACHING_SERIES
    }

    public final String id;
    public final Type type;

    public SyncItem(String id, Type type) {
        this.id = id;
        this.type = type;
    }
}
