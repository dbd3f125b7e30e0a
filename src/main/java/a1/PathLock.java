package a1;

/**
 * The lock object a disk file cache holds for its path operations.
 */
public final class PathLock {
}
