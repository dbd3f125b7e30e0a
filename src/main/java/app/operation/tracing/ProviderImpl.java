/*
 * Dagger provider that creates a new OperationPerformanceTracer on every get call, while the
 * nested Holder keeps one shared instance of the provider itself.
 */
package app.operation.tracing;


public final class ProviderImpl implements dagger.internal.Provider {

    /**
     * Holds the shared provider instance.
     */
    public static final class Holder {
        public static final ProviderImpl INSTANCE = new ProviderImpl();
    }

    @Override
    public final Object get() {
        return new OperationPerformanceTracer();
    }
}
