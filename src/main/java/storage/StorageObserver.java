package storage;

/** Told of a file storage's changes. */
public interface StorageObserver {
}
