/*
 * Groups several OperationHolder instances behind one OperationHolder. reset first rebuilds the
 * shared repository's operations cache under the repository's lock and clears its other cache,
 * then passes each member to LifecycleConsumer(3). runAll starts every member's run and returns
 * one task for them all, and start passes each member to ValidationConsumer(6).
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.RuntimeAssert;

import app.today2.LifecycleConsumer;
import app.today2.ValidationConsumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.repository.OperationHolderRepository;

import tasks.Task;

public final class OperationGroup implements OperationHolder {
    public final OperationHolderRepository repository;
    public final List<OperationHolder> operations;

    public OperationGroup(OperationHolderRepository repository, OperationHolder... operations) {
        this.repository = repository;
        // Arrays.asList gives a fixed-size list backed by the varargs array, so members cannot be
        // added or removed later.
        this.operations = Arrays.asList(operations);
    }

    @Override
    public final void reset() {
        OperationHolderRepository operationHolderRepository = this.repository;
        // Locks the repository object itself; PendingOperationStarter checks the same cache under
        // this lock, so it never sees the cache between the clear and the refill.
        synchronized (operationHolderRepository) {
            RuntimeAssert.assertInBackground();
            ArrayList list = operationHolderRepository.getAllOperations();
            // The cache is emptied and refilled in place with the list just read, so holders of
            // the cached list see the new contents.
            operationHolderRepository.operationsCache.get().clear();
            operationHolderRepository.operationsCache.get().addAll(list);
            operationHolderRepository.cache.clear();
            Ln.i("OperationHolderRepository", "resetting Operation Repository, read %d readOperations", list.size());
        }
        this.operations.stream().forEach(new LifecycleConsumer(3));
    }

    @Override
    public final Task<Void> runAll() {
        // Each member's runAll task is collected through IndexedFunction selector 0 and handed to
        // Task.whenAll, so one task covers every member's run.
        return Task.whenAll((List) this.operations.stream().map(new IndexedFunction(0)).collect(Collectors.toList()));
    }

    @Override
    public final void start() {
        this.operations.stream().forEach(new ValidationConsumer(6));
    }
}
