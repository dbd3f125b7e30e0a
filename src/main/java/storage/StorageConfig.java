package storage;

/** How a file storage keeps its files. */
public final class StorageConfig {
}
