package converters;

import java.util.function.Function;

import tasks.Continuation;
import tasks.Task;

/**
 * Converts a finished task or a value by index. Index 4: whether a circle lookup found the circle,
 * false when it failed or gave nothing.
 */
public final class IndexedConverter implements Continuation, Function {
    public final int index;

    public IndexedConverter(int index) {
        this.index = index;
    }

    @Override
    public Object then(Task task) {
        switch (index) {
            case 4:
                return Boolean.valueOf(!task.isFaulted() && !task.isCancelled() && task.getResult() != null);
            default:
                throw new IllegalStateException("IndexedConverter index " + index + " is not written for tasks");
        }
    }

    @Override
    public Object apply(Object value) {
        throw new IllegalStateException("IndexedConverter index " + index + " is not written for values");
    }
}
