package co.sylavik.shared.data;

/** Tells sync listeners that a synchronisation changed local data. */
public final class SyncEvent {
}
