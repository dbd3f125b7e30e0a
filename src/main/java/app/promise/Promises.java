package app.promise;

/**
 * Settling a promise from the code that does its work.
 */
public final class Promises {

    /** Resolves the promise with a value or rejects it with an error. */
    public interface Resolver {
        void resolve(Object value);

        void reject(Throwable error);
    }

    private Promises() {
    }
}
