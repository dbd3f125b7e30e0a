package co.sylavik.shared.operation.base;

/**
 * Gives an operation the dependencies it does not serialize (its transient fields) before it runs.
 */
public interface OperationInjector {
    void inject(Operation operation);
}
