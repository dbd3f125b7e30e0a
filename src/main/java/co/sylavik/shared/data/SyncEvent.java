package co.sylavik.shared.data;

/** Tells sync listeners that a synchronisation changed local data. */
public final class SyncEvent {
    /** The item that was synced; null for a change not tied to one item. */
    public final SyncItem item;

    public SyncEvent() {
        this(null);
    }

    public SyncEvent(SyncItem item) {
        this.item = item;
    }
}
