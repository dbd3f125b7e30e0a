package co.sylavik.shared.storage;

/** A file store could not write or copy a file, or the write was cancelled. */
public class StorageException extends Exception {

    public StorageException(String message) {
        super(message);
    }

    public StorageException(Throwable cause) {
        super(cause);
    }
}
