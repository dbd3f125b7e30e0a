/*
 * Value branch of Result: flatMap maps through Result.attempt, so a throwing mapper yields a
 * Failure, and recover returns this unchanged.
 */
package result;

import app.home.HomeActions;
import app.lambdas.ResultMappers;
import functions.Continuation;

public final class Success<A> extends Result<A> {
    @Override
    public final A get() {
        return value;
    }

    @Override
    public final <B> Result<B> flatMap(HomeActions action) {
        return Result.attempt(new ResultMappers(23, this, action));
    }

    @Override
    public final Result<A> recover(Continuation<Throwable, A> action) {
        return this;
    }

    protected Success(A value) {
        super(value);
    }
}
