package storage;

/** Counts of a file storage's use. */
public final class StorageStats {
}
