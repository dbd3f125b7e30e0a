package app.tasks2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import tasks.Task;

/**
 * The block that initializes the store inventory: reads the user's purchases once and waits for
 * them. Run through suspendTask, so it runs on a background thread.
 */
public final class TaskBuilder implements Function1<Continuation<? super Object>, Object> {
    public final InventoryManager manager;
    public final Continuation<? super Object> completion;

    public TaskBuilder(InventoryManager manager, Continuation<? super Object> completion) {
        this.manager = manager;
        this.completion = completion;
    }

    @Override
    public final Object invoke(Continuation<? super Object> continuation) {
        Task purchases = manager.queryPurchases();
        try {
            purchases.waitForCompletion();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while reading purchases", e);
        }
        if (purchases.isFaulted()) {
            throw new IllegalStateException("Cannot read purchases", purchases.getError());
        }
        return purchases.getResult();
    }
}
