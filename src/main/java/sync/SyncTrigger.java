package sync;

/**
 * Starts a sync when told to; b_2 kind 26 calls it when its awaited value arrives.
 */
public interface SyncTrigger {
    void trigger();
}
