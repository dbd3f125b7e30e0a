/*
 * Links a boolean observable, a shared operation repository and an OperationHolder. Observable
 * changes and enqueued operations do not run directly; each is wrapped in a task and handed to the
 * instance's Dispatcher. resumePending uses PendingOperationStarter, which starts the holder only
 * when the observable's current value is true and the repository cache holds operations.
 */
package co.sylavik.shared.operation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tortano.TortaNoTask2;

import co.sylavik.shared.operation.base.Operation;

import app.tabs.navigation.TabsContinuation;

import app.language.BooleanObservable;

import app.repository.OperationHolderRepository;

import tasks.Dispatcher;

public final class OperationQueue implements BooleanObservable.BooleanListener {
    public static final ExecutorService executor;
    public final Dispatcher dispatcher = new Dispatcher();
    public final OperationHolderRepository repository;
    public final BooleanObservable taskQueue;
    public final OperationHolder holder;

    static {
        // The executor is static, so all instances share one thread and work submitted to it runs
        // one job at a time.
        executor = Executors.newSingleThreadExecutor();
    }

    public OperationQueue(OperationHolderRepository repository, BooleanObservable taskQueue, OperationHolder holder) {
        this.repository = repository;
        this.taskQueue = taskQueue;
        this.holder = holder;
    }

    @Override
    public final void onChanged(boolean value) {
        // The new value travels inside the task; the callback itself does no work beyond
        // dispatching it.
        TortaNoTask2 task = new TortaNoTask2(4, this, value);
        this.dispatcher.dispatch(task);
    }

    /**
     * Starts the operations left pending by an earlier run, when the connection is up; called on
     * executor at start.
     */
    public final void resumePending() {
        // The observable's value is read once here and passed as shouldCheck; when it is false the
        // starter returns without touching the repository.
        new PendingOperationStarter(this, taskQueue.currentValue()).call();
    }

    public final void enqueue(Operation operation) {
        TabsContinuation task = new TabsContinuation(2, this, operation);
        this.dispatcher.dispatch(task);
    }
}
