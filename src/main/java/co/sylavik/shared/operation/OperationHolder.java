/*
 * Lifecycle contract for a set of operations: reset, run all, start.
 */
package co.sylavik.shared.operation;

import tasks.Task;

public interface OperationHolder {
    void reset();

    Task<Void> runAll();

    void start();
}
