/*
 * Declares a receiver for a single result, along with a shared instance that ignores whatever it
 * is given.
 */
package app.repository;

public interface Callback<T> {
    void onResult(T result);

    public final class Defaults {
        /** Ignores the result. */
        public static final Callback DEFAULT = result -> {
        };
    }
}
