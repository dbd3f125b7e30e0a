package async;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * Continuation chosen by kind, run once its task completes. Kind 7 ends a sign-in chain: a failed
 * chain rethrows its error, otherwise the answer the result source was given is the result.
 */
public final class ContinuationHandler implements Continuation {
    public final int kind;
    public final Object target;
    public final TaskCompletionSource resultSource;

    public ContinuationHandler(int kind, Object target, TaskCompletionSource resultSource) {
        this.kind = kind;
        this.target = target;
        this.resultSource = resultSource;
    }

    @Override
    public final Object then(Task task) throws Exception {
        switch (this.kind) {
            case 7: {
                if (task.isFaulted()) {
                    throw task.getError();
                }
                Task result = resultSource.getTask();
                if (result.isFaulted()) {
                    throw result.getError();
                }
                return result.isCompleted() ? result.getResult() : Boolean.FALSE;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
