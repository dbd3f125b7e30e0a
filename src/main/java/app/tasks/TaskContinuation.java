package app.tasks;

import app.galdalia.GaldaLiaStrategy;
import tasks.Continuation;
import tasks.Task;

/**
 * Continuation after a training fetch: a failed or cancelled fetch fails the chain, otherwise the
 * stored training with the requested uid is the result.
 */
public final class TaskContinuation implements Continuation {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public TaskContinuation(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object then(Task task) throws Exception {
        GaldaLiaStrategy strategy = (GaldaLiaStrategy) owner;
        String trainingUid = (String) argument;
        if (task.isFaulted()) {
            throw task.getError();
        }
        if (task.isCancelled()) {
            throw new java.util.concurrent.CancellationException();
        }
        return strategy.trainingStore.getTrainingByUid(trainingUid);
    }
}
