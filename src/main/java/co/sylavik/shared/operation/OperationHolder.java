package co.sylavik.shared.operation;

import tasks.Task2;

/**
 * OperationGroup implements this by applying each call to all of its children.
 */
public interface OperationHolder {
    void reset();

    Task2<Void> runAll();

    void start();
}
