/*
 * Error branch of Result: get rethrows the error, flatMap carries it forward, onFailure passes it
 * to the action, and recover tries to turn it into a Success.
 */
package result;

import app.home.HomeActions;
import functions.Continuation;

public final class Failure<A> extends Result<A> {
    public final Throwable error;

    public Failure(Throwable error) {
        super(null);
        this.error = error;
    }

    @Override
    public final A get() throws RuntimeException {
        // RuntimeExceptions are thrown as they are; any other Throwable is wrapped in a
        // RuntimeException.
        if (this.error instanceof RuntimeException) {
            throw ((RuntimeException) this.error);
        } else {
            throw new RuntimeException(this.error);
        }
    }

    @Override
    public final <B> Result<B> flatMap(HomeActions action) {
        return new Failure<>(this.error);
    }

    @Override
    public final Result<A> onFailure(java.util.function.Consumer<Throwable> action) {
        action.accept(this.error);
        return this;
    }

    @Override
    public final Result<A> recover(Continuation<Throwable, A> action) {
        try {
            return new Success<>(action.apply(this.error));
        } catch (Throwable throwable) {
            return new Failure<>(throwable);
        }
    }
}
