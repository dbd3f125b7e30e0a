/*
 * Takes pending operations from an OperationHolderRepository one at a time and runs them on the
 * thread that calls execute, for as long as the queue observable reads true. Under the store's
 * lock, execute asks the OperationChooser for the next holder in operationsCache and moves it into
 * cache, which holds the operations that have been taken. After an optional backoff wait it passes
 * the operation to runOperation, which notifies the listeners and then removes or reschedules the
 * holder. returnToPending reschedules a taken holder when the executor stops or a wait is
 * interrupted. Every access to the store's collections happens inside synchronized(store), and the
 * store's CallbackRegistry is locked separately.
 */
package co.sylavik.shared.operation.base;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.repository.CallbackRegistry;
import app.repository.OperationHolderRepository;
import app.repository.Action;

import tasks.Task;
import cancellation.CancellationTokenSource;

import app.language.BooleanObservable;

import logging.LazyUtils;

import sync.chooser.OperationChooser;

import events.NotificationEvent;

/**
 * An executor for the operations
 */
public final class OperationExecutor {

    /**
     * execute checks currentValue() once per pass and keeps taking operations only while it
     * returns true.
     */
    public final BooleanObservable queue;
    public final String tag;
    public final OperationHolderRepository operationStore;
    /**
     * Receives each operation through inject right before it runs. This call sits outside
     * runOperation's try, so its exceptions reach execute's catch and end the loop.
     */
    public final OperationInjector tracker;
    /**
     * Plain ArrayList with no locking of its own. runOperation iterates over a fresh clone for
     * each callback round, so a listener that adds or removes listeners does not disturb the
     * iteration in progress.
     */
    public final ArrayList<OperationListener> listeners;
    public final LazyUtils retryDelayPolicy;
    public final OperationChooser operationSelector;

    /**
     * A new source is stored here for each wait with a positive delay. The store callback cancels
     * whichever source this field holds at the moment it fires.
     */
    public CancellationTokenSource delayCanceller;
    /**
     * Set true when execute starts and false once its loop ends.
     */
    public boolean running;
    /**
     * Checked after selection and again after the wait. When set, the taken operation goes back
     * through returnToPending and the loop ends; an operation already inside runOperation is not
     * interrupted.
     */
    public final AtomicBoolean executionDisabled = new AtomicBoolean(false);

    public OperationExecutor(BooleanObservable queue, OperationHolderRepository operationStore, OperationInjector tracker, OperationChooser operationSelector, String tag) {
        this.queue = queue;
        this.operationStore = operationStore;
        this.tracker = tracker;
        listeners = new ArrayList<>();
        retryDelayPolicy = new LazyUtils();
        this.operationSelector = operationSelector;
        this.tag = tag;
    }

    /**
     * Main part of the executor logic, it will be always running till there are operations
     */
    public final void execute() {
        Ln.d(tag, "execute() called");
        running = true;

        while (queue.currentValue()) {
            OperationHolderRepository store = operationStore;
            OperationChooser selector = operationSelector;
            Operation operation;
            // Selection and the move from operationsCache into cache happen under one lock, so
            // other code that locks the store never sees the holder half moved.
            synchronized (store) {
                RuntimeAssert.assertInBackground();
                Optional<OperationHolder> nextHolder = selector.choose(store.operationsCache.get());
                if (nextHolder.isPresent()) {
                    OperationHolder holder = nextHolder.get();
                    // From here on the holder counts as taken. Later paths find it in cache by
                    // operation equality and either remove it or reschedule it.
                    store.operationsCache.get().remove(holder);
                    store.cache.add(holder);
                    operation = holder.getOperation();
                } else {
                    operation = null;
                }
            }
            // If there is no selectable operation, the loop ends. If execution was disabled after
            // an operation was taken, that operation is handed back first so its holder does not
            // stay in cache.
            if (operation == null || executionDisabled.get()) {
                if (operation != null) {
                    returnToPending(operation);
                }
                break;
            }


            Task<NotificationEvent> delayTask = Task.forResult(null);
            int attemptNumber = operation.getAttemptNumber();
            long firstAttemptTimestamp = operation.getFirstAttemptTimestamp();
            // Two-day ceiling, used both as the cap and as the fallback when the Fibonacci product
            // is not usable.
            long maxDelay = TimeUnit.DAYS.toMillis(2L);
            long now = System.currentTimeMillis();
            long delay;
            // Only a retry with a recorded first attempt waits. A first attempt, or a zero
            // timestamp, runs at once.
            if (attemptNumber > 1 && firstAttemptTimestamp != 0L) {
                // Fibonacci backoff: fib(attempt + 4) * 200 ms, capped at two days
                long n = attemptNumber + 4;
                // Example: attempt 2 gives n = 6, and the loop yields 1, 2, 3, 5, 8, so fib = 8
                // and the backoff is 1600 ms. Attempt 3 gives fib(7) = 13 and 2600 ms.
                long fib;
                if (n == 0L) {
                    fib = 0L;
                } else {
                    fib = 1L;
                    if (n != 1L) {
                        fib = 0L;
                        long previous = 0L;
                        long current = 1L;
                        for (long index = 2L; index <= n; index++) {
                            fib = current + previous;
                            previous = current;
                            current = fib;
                        }
                    }
                }
                long backoff = fib * 200L;
                // A product above two days, or a negative one such as an overflowing
                // multiplication can produce, leaves maxDelay at the two-day ceiling.
                if (backoff <= maxDelay && backoff >= 0L) {
                    maxDelay = backoff;
                }
                // The backoff is counted from the first attempt, not the latest. With a 1600 ms
                // backoff and a first attempt 500 ms ago the wait is 1100 ms, and once 1600 ms
                // have passed it is 0.
                delay = Math.max(maxDelay - (now - firstAttemptTimestamp), 0L);
            } else {
                delay = 0L;
            }
            Action cancelOnNewEntry = null;
            if (delay > 0L) {
                // A single wait never exceeds three minutes. When it ends without interruption,
                // the operation runs even if part of the computed delay remains.
                long sleepMillis = Math.min(delay, TimeUnit.MINUTES.toMillis(3L));
                Ln.d(tag, "thread sleep for %s", sleepMillis);
                delayTask = Task.delay(sleepMillis, (delayCanceller = new CancellationTokenSource()).getToken()).cast();
                // A new entry in the store interrupts the current wait
                cancelOnNewEntry = new Action() {
                    @Override
                    public final void run() {
                        // The callback unregisters itself under the registry's lock before
                        // cancelling, so the registry no longer holds it once the wait is
                        // interrupted.
                        CallbackRegistry registry = operationStore.holder;
                        synchronized (registry) {
                            registry.listeners.remove(this);
                        }
                        delayCanceller.cancel();
                    }
                };
                // Registered under the registry's own lock, not the store's, before the thread
                // blocks on the wait.
                CallbackRegistry registry = store.holder;
                synchronized (registry) {
                    registry.listeners.add(cancelOnNewEntry);
                }
            }
            try {
                // Blocks this thread until the wait ends. With no delay, the task already holds
                // its result and this returns at once.
                MiscUtils.getResult(delayTask);
                // After a normal wait the callback is removed again, so a later store entry does
                // not cancel a source that belongs to another pass.
                if (cancelOnNewEntry != null) {
                    synchronized (store.holder) {
                        store.holder.listeners.remove(cancelOnNewEntry);
                    }
                }

                // Checked again because execution may have been disabled during the wait.
                if (executionDisabled.get()) {
                    Ln.d(tag, "Execution disabled, finishing");
                    returnToPending(operation);
                    break;
                }
                runOperation(operation);
            } catch (Exception ignored) {
                // A cancelled wait arrives as an exception whose cause is a CancellationException.
                // The operation is handed back, and the next pass lets the chooser pick again,
                // which may select the newly added entry.
                if (ignored.getCause() instanceof CancellationException) {
                    Ln.d(tag, "an entry has been added to database, interrupting current wait and executing a new batch");
                    returnToPending(operation);
                    continue;
                } else {
                    // Any other exception here, including one from tracker.inject, ends the whole
                    // loop instead of moving on to the next operation.
                    Ln.e(tag, ignored, "execute() failed with a non handled exception");
                    break;
                }
            }
        }

        Ln.d(tag, "execute() finished");
        running = false;
    }

    /**
     * Runs one taken operation and settles its holder. On success it calls onStart, then call,
     * then onSuccess, and removes the holder. On an exception it calls onFailure, then removes the
     * holder or reschedules it depending on whether a retry is allowed.
     */
    public final void runOperation(Operation operation) {
        tracker.inject(operation);
        boolean isOperationFailure = false;
        try {
            Ln.d(tag, "running operation %1s, attempt %2s", operation, operation.getAttemptNumber());
            ArrayList<OperationListener> clone = (ArrayList<OperationListener>) listeners.clone();
            for (OperationListener deeplinkLauncher : clone) {
                try {
                    // Each listener call is caught on its own, so a listener that throws neither
                    // stops the others nor keeps the operation from running.
                    deeplinkLauncher.onStart(operation);
                } catch (Exception e) {
                    Ln.e(tag, e, "failed to execute onOperationStart()");
                }
            }
            // Any exception from call skips the success listeners and the removal below and goes
            // to the failure branch.
            operation.call();
            clone = (ArrayList<OperationListener>) listeners.clone();
            for (OperationListener deeplinkLauncher : clone) {
                try {
                    deeplinkLauncher.onSuccess(operation);
                } catch (Exception e) {
                    Ln.e(tag, e, "failed to execute onOperationFinish()");
                }
            }
            Ln.d(tag, "finished operation %1s, attempt %2s", operation, operation.getAttemptNumber());
            OperationHolderRepository store = operationStore;
            synchronized (store) {
                RuntimeAssert.assertInBackground();
                // Holders are matched by operation equality, so the first holder in cache whose
                // operation equals this one is removed. For UserFeedbackMessageOperation, that
                // equality compares only the feedback's message and id.
                store.cache.stream()
                        .filter(holder -> operation.equals(holder.getOperation()))
                        .findFirst()
                        .ifPresent(holder -> store.remove(holder));
            }
        } catch (Exception exception) {
            // A failure is final when the operation does not ask to rerun on this exception, or
            // when its retry limit is reached. Example: a UserFeedbackMessageOperation failing
            // with an ApiException below its limit gets willRetry true and is rescheduled; any
            // other exception type removes it.
            isOperationFailure = !operation.shouldReRunOnThrowable(exception) || operation.isRetryLimitReached();
            boolean willRetry = !isOperationFailure;
            ArrayList<OperationListener> clone = (ArrayList<OperationListener>) listeners.clone();
            for (OperationListener deeplinkLauncher : clone) {
                try {
                    deeplinkLauncher.onFailure(operation, exception, willRetry);
                } catch (Exception e) {
                    Ln.e(tag, e, "failed to execute onOperationFailed()");
                }
            }
            // From the tenth attempt onward, the failure is also reported twice under the fixed
            // tag OperationExecutor, with the operation's simple class name.
            if (operation.attemptNumber > 9) {
                Ln.w("OperationExecutor", exception, "Operation failed: %s attempt: %d, willRetry: %b", operation.getClass().getSimpleName(), operation.attemptNumber, willRetry);
                Ln.e("OperationExecutor", "Operation failed: %s attempt: %d, willRetry: %b", operation.getClass().getSimpleName(), operation.attemptNumber, willRetry);
            }
            if (isOperationFailure) {
                Ln.e(tag, exception, "operation %1s failed with exception %2s", operation, exception);
                OperationHolderRepository store = operationStore;
                synchronized (store) {
                    RuntimeAssert.assertInBackground();
                    store.cache.stream()
                            .filter(holder -> operation.equals(holder.getOperation()))
                            .findFirst()
                            .ifPresent(holder -> store.remove(holder));
                }
            } else {
                Ln.d(tag, exception, "operation %1s failed with exception %2s, will be rescheduled", operation, exception);
                OperationHolderRepository store = operationStore;
                synchronized (store) {
                    RuntimeAssert.assertInBackground();
                    // Rescheduling hands the holder back to the store. Whether the next pick waits
                    // depends on the attempt number and first-attempt timestamp that the backoff
                    // in execute reads.
                    store.cache.stream()
                            .filter(holder -> operation.equals(holder.getOperation()))
                            .findFirst()
                            .ifPresent(holder -> store.reschedule(holder));
                }
            }
        }
    }

    /**
     * Hands a taken operation back by rescheduling its holder. Does nothing if no holder in cache
     * has an equal operation.
     */
    private void returnToPending(Operation operation) {
        OperationHolderRepository store = operationStore;
        synchronized (store) {
            RuntimeAssert.assertInBackground();
            store.cache.stream()
                    .filter(holder -> operation.equals(holder.getOperation()))
                    .findFirst()
                    .ifPresent(holder -> store.reschedule(holder));
        }
    }

}
