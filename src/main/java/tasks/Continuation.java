package tasks;

/**
 * A function run when a {@link Task} completes. It receives the completed task and returns the
 * value (or, for continueWithTask and onSuccessTask, the next task) of the continuation.
 */
public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
