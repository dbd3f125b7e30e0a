package userstats;

import app.callbacks3.DispatchCallback;
import tasks.Continuation;
import tasks.Task;

/**
 * Runs on a failed step of a challenge intro load: the error goes to DispatchCallback of the same
 * kind (kind 22 logs a missing live challenge config), and the failure passes on.
 */
public final class UserStatsContinuation implements Continuation {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public UserStatsContinuation(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object then(Task task) {
        if (task.isFaulted()) {
            new DispatchCallback(this.kind, this.owner, this.argument).accept(task.getError());
        }
        return null;
    }
}
