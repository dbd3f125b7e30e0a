package app.dailycheck;

/**
 * Runs the pending backup operations; BackupManagerImpl's start() hands its work to it.
 */
public interface OperationPool {

    /** Runs the pending operations. */
    void run();
}
