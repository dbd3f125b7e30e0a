package app.collect;

import co.sylavik.shared.Ln;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import tasks.Continuation;
import tasks.Task;

/**
 * Collects into a shared list: as a consumer it appends each value it is given; as a continuation
 * it appends every element of the task's result and returns the same list, so a failed or empty
 * step leaves the list as it was instead of failing the chain. The kind only tells the call sites
 * apart.
 */
public final class ListCollector implements Consumer, Continuation {
    public final List list;
    public final int kind;

    public ListCollector(List list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        list.add(value);
    }

    @Override
    public final Object then(Task task) {
        if (task.isFaulted()) {
            Ln.e("ListCollector", task.getError(), "Failed to collect results");
        } else if (task.getResult() != null) {
            list.addAll((Collection) task.getResult());
        }
        return list;
    }
}
