package tasks;

/**
 * A serial queue of continuations: each dispatched step runs after the one before it has
 * finished (with the task the step returned, when it returned one), in dispatch order.
 */
public final class Dispatcher {
    private Task<Object> tail = Task.forResult(null);

    @SuppressWarnings({"rawtypes", "unchecked"})
    public synchronized Task<Object> dispatch(final Continuation step) {
        Task<Object> next = tail.continueWithTask(new Continuation<Object, Task<Object>>() {
            @Override
            public Task<Object> then(Task<Object> previous) throws Exception {
                Object result = step.then(previous);
                return result instanceof Task ? (Task<Object>) result : Task.forResult(result);
            }
        });
        tail = next;
        return next;
    }
}
