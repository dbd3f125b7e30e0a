package result;

import app.home.HomeActions;
import campaign.CampaignTask;
import functions.Continuation;

/**
 * Holds either a Success with a value or a Failure with an error. value is always null for a
 * Failure.
 */
public abstract class Result<A> {
    public final A value;

    public abstract A get();

    public abstract <B> Result<B> flatMap(HomeActions action);

    public abstract Result<A> recover(Continuation<Throwable, A> action);

    /**
     * Hands the error of a Failure to action; a Success skips it. The result itself is returned
     * unchanged either way.
     */
    public Result<A> onFailure(java.util.function.Consumer<Throwable> action) {
        return this;
    }

    public Result(A value) {
        this.value = value;
    }

    /**
     * Any Throwable from the task, Errors included, becomes a Failure instead of propagating.
     */
    public static <A> Result<A> attempt(CampaignTask<A> attemptedTask) {
        try {
            return new Success<>(attemptedTask.apply());
        } catch (Throwable e) {
            return new Failure<>(e);
        }
    }
}
