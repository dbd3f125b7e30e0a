package storage;

/** The registry file storages are opened through. */
public final class StorageRegistry {
}
