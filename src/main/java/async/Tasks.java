package async;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.ThrowingFunction;
import tasks.Task;

/**
 * Starts one task per item.
 */
public final class Tasks {

    private Tasks() {
    }

    /**
     * Asks the mapper for every item's task at once and completes with their results in item
     * order. An item whose mapper throws gets a faulted task, so the whole result faults.
     */
    public static <TIn, TOut> Task<List<TOut>> runAll(Collection<? extends TIn> items,
            ThrowingFunction<? super TIn, ? extends Task<TOut>> mapper) {
        List<Task<TOut>> tasks = new ArrayList<>();
        for (TIn item : items) {
            Task<TOut> task;
            try {
                task = mapper.apply(item);
            } catch (Exception e) {
                task = Task.forError(e);
            }
            tasks.add(task);
        }
        return Task.whenAllResult(tasks);
    }
}
