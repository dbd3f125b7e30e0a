package app.filecache;

/**
 * A cache of files kept under one root directory.
 */
public interface FileCache {
}
