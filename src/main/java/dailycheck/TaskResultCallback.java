package dailycheck;

import callbacks.Consumer2;

import mvi.MviContainer;

/**
 * The error side of a task a container started, picked by kind. Kind 19 reports a failed state
 * observer: cancellations are ignored, anything else is logged and crashes debug builds.
 */
public final class TaskResultCallback implements Consumer2<Exception> {
    public final int kind;
    public final Object owner;
    public final Object task;

    public TaskResultCallback(int kind, Object owner, Object task) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void accept(Exception exception) {
        switch (kind) {
            case 19:
                MviContainer.logError(exception, "Error running a state observer", "State observer failed");
                return;
            default:
                throw new IllegalStateException("No task result callback of kind " + kind);
        }
    }
}
