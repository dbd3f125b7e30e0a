package co.sylavik.shared.operation.base;

/**
 * Told by the operation executor when an operation starts, succeeds or fails.
 */
public interface OperationListener {
    void onStart(Operation operation);

    void onSuccess(Operation operation);

    void onFailure(Operation operation, Exception exception, boolean willRetry);
}
