package app.screens;

import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

/**
 * After a successful load: keeps the loaded value in the holder and hands the pending event on.
 */
public final class NotificationCallable implements Continuation {
    public final int kind;
    public final ValueHolder holder;
    public final Object event;

    public NotificationCallable(int kind, ValueHolder holder, Object event) {
        this.kind = kind;
        this.holder = holder;
        this.event = event;
    }

    @Override
    public Object then(Task task) {
        holder.set(task.getResult());
        return event;
    }
}
