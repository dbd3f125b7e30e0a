/*
 * Implements a completion-based task with chained continuations. A task starts incomplete and is
 * finished at most once by trySetResult, trySetError or trySetCancelled; each of these then runs
 * and discards the queued continuation wrappers. continueWith and continueWithTask either queue a
 * wrapper under the lock or, when the task is already complete, run it at once. The wrapper hands
 * the continuation to an executor through completeImmediately or completeAfterTask, which complete
 * a fresh TaskCompletionSource's task. onSuccess, map, flatMap, handle, then and the other helpers
 * are all built on those two methods. The static executors and the lazily made scheduler decide
 * which thread each step runs on.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import cancellation.CancellationToken;
import co.sylavik.shared.task.AggregateException;
import co.sylavik.shared.task.TaskCancelledException;

/**
 * The app's task: the result of work that completes later, with a result, an error or
 * cancellation, and continuations chained on it (the bolts model). Besides bolts' members it holds
 * the app-wide executors, error handler and scheduler that the application sets at start.
 */
public class Task<TResult> {

    /** Runs work on a shared pool of background threads. */
    public static final ExecutorService BACKGROUND_EXECUTOR = Executors.newCachedThreadPool();

    /** Posts work to the main (UI) thread. */
    public static final Executor UI_THREAD_EXECUTOR = new Executor() {
        // The handler is bound to the main looper, so every posted command runs on the UI thread
        // whichever thread calls execute.
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * Runs work at once on the calling thread; past a small nesting depth it hands the work to
     * BACKGROUND_EXECUTOR so long chains do not overflow the stack.
     */
    public static final Executor IMMEDIATE_EXECUTOR = new Executor() {
        // With a limit of 15, the 16th nested execute on one thread goes to BACKGROUND_EXECUTOR
        // instead of running inline.
        private static final int MAX_DEPTH = 15;
        // Per-thread count of execute calls currently on this thread's stack; null means none.
        private final ThreadLocal<Integer> depth = new ThreadLocal<>();

        @Override
        public void execute(Runnable command) {
            Integer current = depth.get();
            // The first call on a thread reads null and gets depth 1. A command that calls execute
            // again from inside run gets depth 2, and so on.
            int newDepth = (current == null ? 0 : current) + 1;
            depth.set(newDepth);
            try {
                // Depths 1 to 15 run inline on the caller. From 16 on, the command is queued on
                // the pool, where the running thread keeps its own separate count.
                if (newDepth <= MAX_DEPTH) {
                    command.run();
                } else {
                    BACKGROUND_EXECUTOR.execute(command);
                }
            } finally {
                // The counter is unwound in finally, so a command that throws does not leave it
                // raised. At the outermost call the entry is removed, so a reused thread does not
                // carry a stale value.
                if (newDepth - 1 == 0) {
                    depth.remove();
                } else {
                    depth.set(newDepth - 1);
                }
            }
        }
    };

    /** Told about a faulted task whose error nobody read before it was dropped. */
    public interface ErrorHandler {
        /**
         * Called from finalize, so it runs on whatever thread performs finalization, with the task
         * and the error nobody read.
         */
        void onUnobservedError(Task<?> task, Exception error);
    }

    // Set by the application at start (see its onCreate); until then they fall back to the above.
    public static volatile ErrorHandler errorHandler;
    /**
     * Read by forMainThread at the moment that method is called, so a later assignment only
     * affects chains built afterwards.
     */
    public static volatile Executor mainExecutor = UI_THREAD_EXECUTOR;
    public static volatile Executor defaultExecutor = BACKGROUND_EXECUTOR;
    public static volatile Executor ioExecutor = BACKGROUND_EXECUTOR;
    public static volatile Executor lightExecutor = BACKGROUND_EXECUTOR;
    public static volatile Executor concurrentExecutor = BACKGROUND_EXECUTOR;
    public static volatile Executor lowExecutor = BACKGROUND_EXECUTOR;
    public static volatile Executor transactionalExecutor = BACKGROUND_EXECUTOR;
    public static volatile Thread.UncaughtExceptionHandler crashReporter;
    /** Runs delayed work (delay); made on first use when the application has not set one. */
    public static volatile ScheduledExecutorService scheduler;

    /**
     * Guards every field below: state reads, state writes and continuation registration all
     * synchronize on it.
     */
    private final Object lock = new Object();
    /**
     * Set by the first trySet method and never cleared; from then on result, error and cancelled
     * no longer change.
     */
    private boolean complete;
    private boolean cancelled;
    private TResult result;
    /**
     * isFaulted tests this field for non-null, so a task completed through trySetError(null) reads
     * as succeeded with a null result.
     */
    private Exception error;
    /**
     * Becomes true when getError returns a non-null error, and finalize reports the error only
     * while it is false. Forwarding an error through onSuccess, whenAll, makeVoid or
     * completeAfterTask calls getError and so counts as observing it.
     */
    private boolean errorHasBeenObserved;
    /**
     * Holds pending wrappers in registration order. runContinuations sets it to null, and
     * registration checks complete under the lock first, so nothing is added after completion.
     */
    private List<Continuation<TResult, Void>> continuations = new ArrayList<>();

    /**
     * Starts incomplete; only code in this package can create a task this way and must finish it
     * later.
     */
    Task() {
    }

    /**
     * Completes during construction; the continuation list is still empty, so runContinuations
     * runs nothing.
     */
    private Task(TResult result) {
        trySetResult(result);
    }

    private Task(boolean cancelled) {
        if (cancelled) {
            trySetCancelled();
        } else {
            trySetResult(null);
        }
    }

    /**
     * Shared, already-completed tasks: forResult(null), forResult(true), forResult(false) and
     * cancelled() return these instead of allocating new ones.
     */
    private static final Task<?> TASK_NULL = new Task<>((Object) null);
    private static final Task<Boolean> TASK_TRUE = new Task<>(Boolean.TRUE);
    private static final Task<Boolean> TASK_FALSE = new Task<>(Boolean.FALSE);
    private static final Task<?> TASK_CANCELLED = new Task<>(true);

    public static <TResult> TaskCompletionSource<TResult> create() {
        return new TaskCompletionSource<>();
    }

    public boolean isCompleted() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    public boolean isFaulted() {
        synchronized (lock) {
            return error != null;
        }
    }

    /**
     * Returns null while the task is incomplete, faulted or cancelled, so check the state first.
     */
    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    /**
     * Reading a non-null error marks it observed, which keeps finalize from reporting it.
     */
    public Exception getError() {
        synchronized (lock) {
            if (error != null) {
                errorHasBeenObserved = true;
            }
            return error;
        }
    }

    /**
     * Blocks with no timeout; returns at once when the task is already complete.
     */
    public void waitForCompletion() throws InterruptedException {
        CountDownLatch latch = completionLatch();
        if (latch != null) {
            latch.await();
        }
    }

    /**
     * Returns true on completion, including when already complete, and false when the timeout
     * passes first.
     */
    public boolean waitForCompletion(long duration, TimeUnit timeUnit) throws InterruptedException {
        CountDownLatch latch = completionLatch();
        return latch == null || latch.await(duration, timeUnit);
    }

    /**
     * Returns null for a completed task so waiters skip blocking; otherwise it registers a
     * continuation that counts the latch down. The completion check and the registration do not
     * share one locked block. If completion happens in between, continueWith sees it and runs the
     * continuation at once, so the latch still opens.
     */
    private CountDownLatch completionLatch() {
        synchronized (lock) {
            if (complete) {
                return null;
            }
        }
        final CountDownLatch latch = new CountDownLatch(1);
        continueWith(new Continuation<TResult, Void>() {
            @Override
            public Void then(Task<TResult> task) {
                latch.countDown();
                return null;
            }
        });
        return latch;
    }

    @SuppressWarnings("unchecked")
    public static <TResult> Task<TResult> forResult(TResult value) {
        if (value == null) {
            return (Task<TResult>) TASK_NULL;
        }
        if (value instanceof Boolean) {
            return (Task<TResult>) ((Boolean) value ? TASK_TRUE : TASK_FALSE);
        }
        TaskCompletionSource<TResult> tcs = new TaskCompletionSource<>();
        tcs.setResult(value);
        return tcs.getTask();
    }

    /**
     * The error stays unobserved until something calls getError on the returned task.
     */
    public static <TResult> Task<TResult> forError(Exception error) {
        TaskCompletionSource<TResult> tcs = new TaskCompletionSource<>();
        tcs.setError(error);
        return tcs.getTask();
    }

    @SuppressWarnings("unchecked")
    public static <TResult> Task<TResult> cancelled() {
        // Every caller gets the same cancelled task.
        return (Task<TResult>) TASK_CANCELLED;
    }

    public static Task<Void> delay(long delay) {
        return delay(delay, null);
    }

    /**
     * A token that is already cancelled gives the cancelled singleton, and a delay of 0 or less
     * gives the completed null task without scheduling anything. Otherwise the scheduler sets the
     * result after delay milliseconds. Cancelling the token first cancels the scheduled job and
     * the task. Both paths use trySet methods, so whichever comes first decides the outcome.
     */
    public static Task<Void> delay(long delay, CancellationToken cancellationToken) {
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
            return cancelled();
        }
        if (delay <= 0) {
            return forResult(null);
        }
        final TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();
        final ScheduledFuture<?> scheduled = scheduler().schedule(new Runnable() {
            @Override
            public void run() {
                tcs.trySetResult(null);
            }
        }, delay, TimeUnit.MILLISECONDS);
        if (cancellationToken != null) {
            cancellationToken.register(new Runnable() {
                @Override
                public void run() {
                    scheduled.cancel(true);
                    tcs.trySetCancelled();
                }
            });
        }
        return tcs.getTask();
    }

    /**
     * Lazy creation with a double check: the volatile field is read once without the lock. Only a
     * caller that still sees null under the class lock creates the single-thread scheduler, so at
     * most one is made.
     */
    public static ScheduledExecutorService scheduler() {
        ScheduledExecutorService current = scheduler;
        if (current == null) {
            synchronized (Task.class) {
                if (scheduler == null) {
                    scheduler = Executors.newSingleThreadScheduledExecutor();
                }
                current = scheduler;
            }
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    public <TOut> Task<TOut> cast() {
        // Reinterprets the same task without converting anything, so a wrong TOut only fails where
        // a result is used.
        return (Task<TOut>) this;
    }

    /**
     * Keeps the outcome but drops the value. Cancelled stays cancelled, an error is forwarded (and
     * marked observed on this task), and success becomes a null result.
     */
    public Task<Void> makeVoid() {
        return continueWithTask(new Continuation<TResult, Task<Void>>() {
            @Override
            public Task<Void> then(Task<TResult> task) {
                if (task.isCancelled()) {
                    return cancelled();
                }
                if (task.isFaulted()) {
                    return forError(task.getError());
                }
                return forResult(null);
            }
        });
    }

    /**
     * Uses BACKGROUND_EXECUTOR directly, not the configurable defaultExecutor.
     */
    public static <TResult> Task<TResult> callInBackground(Callable<TResult> callable) {
        return call(callable, BACKGROUND_EXECUTOR, null);
    }

    public static <TResult> Task<TResult> callInBackground(Callable<TResult> callable, CancellationToken ct) {
        return call(callable, BACKGROUND_EXECUTOR, ct);
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable, Executor executor) {
        return call(callable, executor, null);
    }

    /**
     * The token is checked only just before the callable runs, not afterwards. A
     * CancellationException thrown by the callable cancels the task, and any other exception
     * faults it. If the executor refuses the work, the task faults with an ExecutorException that
     * wraps the executor's exception.
     */
    public static <TResult> Task<TResult> call(final Callable<TResult> callable, Executor executor,
            final CancellationToken ct) {
        final TaskCompletionSource<TResult> tcs = new TaskCompletionSource<>();
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (ct != null && ct.isCancellationRequested()) {
                        tcs.setCancelled();
                        return;
                    }
                    try {
                        tcs.setResult(callable.call());
                    } catch (CancellationException e) {
                        tcs.setCancelled();
                    } catch (Exception e) {
                        tcs.setError(e);
                    }
                }
            });
        } catch (Exception e) {
            tcs.setError(new ExecutorException(e));
        }
        return tcs.getTask();
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable) {
        // On IMMEDIATE_EXECUTOR the callable normally runs before call returns, so the returned
        // task is already complete, unless the nesting depth pushes it to the background pool.
        return call(callable, IMMEDIATE_EXECUTOR, null);
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable, CancellationToken ct) {
        return call(callable, IMMEDIATE_EXECUTOR, ct);
    }

    /** Completes with the first of the tasks to complete (that task is the result). */
    public static <TResult> Task<Task<TResult>> whenAnyResult(Collection<? extends Task<TResult>> tasks) {
        // An empty collection gives a completed task with a null result rather than one that never
        // completes.
        if (tasks.isEmpty()) {
            return forResult(null);
        }
        final TaskCompletionSource<Task<TResult>> firstCompleted = new TaskCompletionSource<>();
        final AtomicBoolean isAnyTaskComplete = new AtomicBoolean(false);
        for (Task<TResult> task : tasks) {
            task.continueWith(new Continuation<TResult, Void>() {
                @Override
                public Void then(Task<TResult> task) {
                    // The compare-and-set lets only the first task to complete set the result.
                    // Each later task has its error read so that the error counts as observed and
                    // finalize stays quiet.
                    if (isAnyTaskComplete.compareAndSet(false, true)) {
                        firstCompleted.setResult(task);
                    } else {
                        task.getError();
                    }
                    return null;
                }
            });
        }
        return firstCompleted.getTask();
    }

    @SuppressWarnings("unchecked")
    public static Task<Task<?>> whenAny(Collection<? extends Task<?>> tasks) {
        // Casting through raw collection types lets any mix of task types share whenAnyResult.
        return (Task<Task<?>>) (Task<?>) whenAnyResult((Collection<Task<Object>>) (Collection<?>) tasks);
    }

    /** Completes with every task's result, in order, once all of them succeeded. */
    public static <TResult> Task<List<TResult>> whenAllResult(final Collection<? extends Task<TResult>> tasks) {
        // Results are read only after whenAll succeeded, so every task is complete; they are
        // collected in the collection's iteration order. If any task failed or was cancelled,
        // onSuccess passes that outcome on and the list is never built.
        return whenAll(tasks).onSuccess(new Continuation<Void, List<TResult>>() {
            @Override
            public List<TResult> then(Task<Void> task) {
                List<TResult> results = new ArrayList<>();
                for (Task<TResult> individualTask : tasks) {
                    results.add(individualTask.getResult());
                }
                return results;
            }
        });
    }

    /**
     * Completes once all tasks have completed: faulted if any faulted (one error as is, several
     * as an AggregateException), else cancelled if any was cancelled, else with no result.
     */
    @SuppressWarnings("rawtypes")
    public static Task<Void> whenAll(Collection<? extends Task> tasks) {
        // Empty input completes at once with a null result.
        if (tasks.isEmpty()) {
            return forResult(null);
        }
        final TaskCompletionSource<Void> allFinished = new TaskCompletionSource<>();
        final ArrayList<Exception> causes = new ArrayList<>();
        final Object errorLock = new Object();
        // Counts down once per task. The continuation that brings the count to zero sets the
        // combined outcome, on whatever thread completed the last task. For example, three tasks
        // with one faulted and one cancelled end faulted with that single error, while two faulted
        // tasks give an AggregateException holding both errors.
        final AtomicInteger count = new AtomicInteger(tasks.size());
        final AtomicBoolean isCancelled = new AtomicBoolean(false);
        for (Task<?> task : tasks) {
            @SuppressWarnings("unchecked")
            Task<Object> t = (Task<Object>) task;
            t.continueWith(new Continuation<Object, Void>() {
                @Override
                public Void then(Task<Object> task) {
                    if (task.isFaulted()) {
                        // causes is guarded by errorLock because continuations of different tasks
                        // can run on different threads at once.
                        synchronized (errorLock) {
                            causes.add(task.getError());
                        }
                    }
                    if (task.isCancelled()) {
                        isCancelled.set(true);
                    }
                    if (count.decrementAndGet() == 0) {
                        if (causes.size() != 0) {
                            if (causes.size() == 1) {
                                allFinished.setError(causes.get(0));
                            } else {
                                allFinished.setError(new AggregateException(
                                        String.format("There were %d exceptions.", causes.size()), causes));
                            }
                        } else if (isCancelled.get()) {
                            allFinished.setCancelled();
                        } else {
                            allFinished.setResult(null);
                        }
                    }
                    return null;
                }
            });
        }
        return allFinished.getTask();
    }

    public <TContinuationResult> Task<TContinuationResult> continueWith(
            Continuation<TResult, TContinuationResult> continuation) {
        // With IMMEDIATE_EXECUTOR the continuation runs on the thread that completes this task, or
        // on the caller's thread when the task is already complete.
        return continueWith(continuation, IMMEDIATE_EXECUTOR, null);
    }

    public <TContinuationResult> Task<TContinuationResult> continueWith(
            Continuation<TResult, TContinuationResult> continuation, Executor executor) {
        return continueWith(continuation, executor, null);
    }

    public <TContinuationResult> Task<TContinuationResult> continueWith(
            Continuation<TResult, TContinuationResult> continuation, CancellationToken ct) {
        return continueWith(continuation, IMMEDIATE_EXECUTOR, ct);
    }

    /**
     * Under the lock it either queues a wrapper or finds the task complete. The continuation
     * itself is then started outside the lock, so user code never runs while holding it. An
     * exception from the continuation becomes the new task's error.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            final Continuation<TResult, TContinuationResult> continuation, final Executor executor,
            final CancellationToken ct) {
        boolean completed;
        final TaskCompletionSource<TContinuationResult> tcs = new TaskCompletionSource<>();
        synchronized (lock) {
            completed = complete;
            if (!completed) {
                continuations.add(new Continuation<TResult, Void>() {
                    @Override
                    public Void then(Task<TResult> task) {
                        completeImmediately(tcs, continuation, task, executor, ct);
                        return null;
                    }
                });
            }
        }
        if (completed) {
            completeImmediately(tcs, continuation, this, executor, ct);
        }
        return tcs.getTask();
    }

    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            Continuation<TResult, Task<TContinuationResult>> continuation) {
        return continueWithTask(continuation, IMMEDIATE_EXECUTOR, null);
    }

    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            Continuation<TResult, Task<TContinuationResult>> continuation, Executor executor) {
        return continueWithTask(continuation, executor, null);
    }

    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            Continuation<TResult, Task<TContinuationResult>> continuation, CancellationToken ct) {
        return continueWithTask(continuation, IMMEDIATE_EXECUTOR, ct);
    }

    /**
     * Like continueWith, but the continuation returns a task, and the returned task takes on that
     * task's outcome once it completes.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            final Continuation<TResult, Task<TContinuationResult>> continuation, final Executor executor,
            final CancellationToken ct) {
        boolean completed;
        final TaskCompletionSource<TContinuationResult> tcs = new TaskCompletionSource<>();
        synchronized (lock) {
            completed = complete;
            if (!completed) {
                continuations.add(new Continuation<TResult, Void>() {
                    @Override
                    public Void then(Task<TResult> task) {
                        completeAfterTask(tcs, continuation, task, executor, ct);
                        return null;
                    }
                });
            }
        }
        if (completed) {
            completeAfterTask(tcs, continuation, this, executor, ct);
        }
        return tcs.getTask();
    }

    public <TContinuationResult> Task<TContinuationResult> onSuccess(
            Continuation<TResult, TContinuationResult> continuation) {
        return onSuccess(continuation, IMMEDIATE_EXECUTOR, null);
    }

    public <TContinuationResult> Task<TContinuationResult> onSuccess(
            Continuation<TResult, TContinuationResult> continuation, Executor executor) {
        return onSuccess(continuation, executor, null);
    }

    public <TContinuationResult> Task<TContinuationResult> onSuccess(
            Continuation<TResult, TContinuationResult> continuation, CancellationToken ct) {
        return onSuccess(continuation, IMMEDIATE_EXECUTOR, ct);
    }

    /** Gives the result to consumer when this task succeeds; the task's outcome passes on unchanged. */
    public Task<TResult> doOnSuccess(final callbacks.Consumer2<? super TResult> consumer) {
        // The continuation returns the same task, so completeAfterTask forwards its outcome. A
        // consumer that throws makes the returned task fault with that exception instead.
        return continueWithTask(new Continuation<TResult, Task<TResult>>() {
            @Override
            public Task<TResult> then(Task<TResult> task) {
                if (!task.isFaulted() && !task.isCancelled()) {
                    consumer.accept(task.getResult());
                }
                return task;
            }
        });
    }

    /** Runs action once this task completes, whatever its outcome; the outcome passes on unchanged. */
    public Task<TResult> always(final Runnable action) {
        return continueWithTask(new Continuation<TResult, Task<TResult>>() {
            @Override
            public Task<TResult> then(Task<TResult> task) {
                // If action throws, the returned task faults with that exception instead of
                // carrying this task's outcome.
                action.run();
                return task;
            }
        });
    }

    /** Gives the error to consumer when this task fails; the task's outcome passes on unchanged. */
    public Task<TResult> doOnError(final callbacks.Consumer2<? super Exception> consumer) {
        return continueWithTask(new Continuation<TResult, Task<TResult>>() {
            @Override
            public Task<TResult> then(Task<TResult> task) {
                // A cancelled task does not reach the consumer.
                if (task.isFaulted()) {
                    consumer.accept(task.getError());
                }
                return task;
            }
        });
    }

    /**
     * Gives the result to onSuccess when this task succeeds, or the error to onError when it
     * fails; a cancelled task reaches neither. Both run on the given executor.
     */
    public Task<Void> handle(final callbacks.Consumer2<? super TResult> onSuccess,
            final callbacks.Consumer2<? super Exception> onError, Executor executor) {
        return continueWith(new Continuation<TResult, Void>() {
            @Override
            public Void then(Task<TResult> task) {
                if (task.isFaulted()) {
                    // Without onError, getError is never called here, so the dropped error stays
                    // unobserved and can still reach errorHandler from finalize. onSuccess must be
                    // non-null whenever the task can succeed.
                    if (onError != null) {
                        onError.accept(task.getError());
                    }
                } else if (!task.isCancelled()) {
                    onSuccess.accept(task.getResult());
                }
                return null;
            }
        }, executor);
    }

    /** handle on the immediate executor. */
    public Task<Void> handle(final callbacks.Consumer2<? super TResult> onSuccess,
            final callbacks.Consumer2<? super Exception> onError) {
        return handle(onSuccess, onError, IMMEDIATE_EXECUTOR);
    }

    /** handle with no error consumer: a failure is dropped (the returned task still succeeds). */
    public Task<Void> handle(final callbacks.Consumer2<? super TResult> onSuccess) {
        return handle(onSuccess, null, IMMEDIATE_EXECUTOR);
    }

    /**
     * Runs the continuation with this task once it completes, whatever its outcome. When the
     * continuation gives back a task, the returned task follows that task; any other value becomes
     * its result.
     */
    public <TContinuationResult> Task<TContinuationResult> then(
            Continuation<TResult, Task<TContinuationResult>> continuation) {
        return then(continuation, IMMEDIATE_EXECUTOR);
    }

    public <TContinuationResult> Task<TContinuationResult> then(
            final Continuation<TResult, Task<TContinuationResult>> continuation, Executor executor) {
        // The continuation is cast so that it may return a plain value as well as a task; follow
        // then tells the two apart.
        return continueWithTask(new Continuation<TResult, Task<TContinuationResult>>() {
            @Override
            @SuppressWarnings("unchecked")
            public Task<TContinuationResult> then(Task<TResult> task) throws Exception {
                return follow(((Continuation<TResult, ?>) continuation).then(task));
            }
        }, executor);
    }

    /**
     * On success, gives the result to the step (onResult); when the step gives back a task, the
     * returned task follows that task, else the value is its result. An error or cancellation
     * passes on.
     */
    public <TContinuationResult> Task<TContinuationResult> then(
            final callbacks.ResultListener<? super TResult, ?> step) {
        // Runs on IMMEDIATE_EXECUTOR with no cancellation token; an exception from onResult faults
        // the returned task.
        return onSuccessTask(new Continuation<TResult, Task<TContinuationResult>>() {
            @Override
            public Task<TContinuationResult> then(Task<TResult> task) {
                return follow(step.onResult(task.getResult()));
            }
        });
    }

    /** The task a step gave back, or a task with the value it gave back as result. */
    @SuppressWarnings("unchecked")
    private static <TOut> Task<TOut> follow(Object result) {
        // A returned null is not a Task, so it becomes the shared null-result task.
        return result instanceof Task ? (Task<TOut>) result : forResult((TOut) result);
    }

    /**
     * Runs the continuation only when this task faulted or was cancelled; the outcome passes on
     * unchanged (faulted instead, when the continuation throws).
     */
    public Task<TResult> onError(Continuation<TResult, ?> continuation) {
        return onError(continuation, IMMEDIATE_EXECUTOR);
    }

    public Task<TResult> onError(final Continuation<TResult, ?> continuation, Executor executor) {
        // completeAfterTask catches an exception from the continuation, and it replaces the
        // original outcome as the returned task's error.
        return continueWithTask(new Continuation<TResult, Task<TResult>>() {
            @Override
            public Task<TResult> then(Task<TResult> task) throws Exception {
                if (task.isFaulted() || task.isCancelled()) {
                    continuation.then(task);
                }
                return task;
            }
        }, executor);
    }

    /**
     * Gives the result to onSuccess when this task succeeds, else the error to onError (a
     * TaskCancelledException when it was cancelled), on the thread that completes the task. The
     * returned task completes after that.
     */
    public Task<Void> subscribe(final callbacks.Consumer2<? super TResult> onSuccess,
            final callbacks.Consumer2<? super Exception> onError) {
        // Runs on IMMEDIATE_EXECUTOR, and both consumers must be non-null for the outcomes that
        // reach them. A consumer that throws faults the returned task.
        return continueWith(new Continuation<TResult, Void>() {
            @Override
            public Void then(Task<TResult> task) {
                if (task.isFaulted()) {
                    onError.accept(task.getError());
                } else if (task.isCancelled()) {
                    onError.accept(new TaskCancelledException());
                } else {
                    onSuccess.accept(task.getResult());
                }
                return null;
            }
        });
    }

    /** On success, the result mapped by mapper; an error or cancellation passes on. */
    public <TOut> Task<TOut> map(final rx.functions.ThrowingFunction<? super TResult, ? extends TOut> mapper) {
        // Goes through onSuccess, so an exception from mapper faults the returned task.
        return onSuccess(new Continuation<TResult, TOut>() {
            @Override
            public TOut then(Task<TResult> task) throws Exception {
                return mapper.apply(task.getResult());
            }
        });
    }

    public <TOut> Task<TOut> map(final callbacks.ResultListener<? super TResult, ? extends TOut> mapper) {
        return onSuccess(new Continuation<TResult, TOut>() {
            @Override
            public TOut then(Task<TResult> task) {
                return mapper.onResult(task.getResult());
            }
        });
    }

    /** On success, the task that mapper makes from the result; an error or cancellation passes on. */
    public <TOut> Task<TOut> flatMap(
            final rx.functions.ThrowingFunction<? super TResult, ? extends Task<TOut>> mapper) {
        // completeAfterTask treats a null task from mapper as success, so the result becomes null.
        return onSuccessTask(new Continuation<TResult, Task<TOut>>() {
            @Override
            public Task<TOut> then(Task<TResult> task) throws Exception {
                return mapper.apply(task.getResult());
            }
        });
    }

    /** Starts mapper's task for each item at once; completes with their results, in order. */
    public static <TIn, TOut> Task<List<TOut>> mapAll(Collection<? extends TIn> items,
            callbacks.ResultListener<? super TIn, ? extends Task<TOut>> mapper) {
        // Every mapper call happens here, synchronously and before any result is awaited. A mapper
        // that throws therefore throws out of mapAll itself, not into the returned task.
        List<Task<TOut>> tasks = new ArrayList<>();
        for (TIn item : items) {
            tasks.add(mapper.onResult(item));
        }
        return whenAllResult(tasks);
    }

    /**
     * Runs onSuccess with this task when it succeeds, else onFailure (faulted or cancelled); the
     * returned task completes with what the one that ran gave back.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<Object> addCallbacks(final Continuation<? super TResult, ?> onSuccess,
            final Continuation<? super TResult, ?> onFailure) {
        return continueWith(new Continuation<TResult, Object>() {
            @Override
            public Object then(Task<TResult> task) throws Exception {
                // Faulted and cancelled tasks both go to onFailure. Its return value, or the
                // exception it throws, becomes the returned task's outcome.
                Continuation callback = task.isFaulted() || task.isCancelled() ? onFailure : onSuccess;
                return callback.then(task);
            }
        });
    }

    /** A task with this task's outcome, completed on the main thread (mainExecutor). */
    public Task<TResult> forMainThread() {
        // The continuation is an identity step; the only work is the hop onto mainExecutor, which
        // is read when forMainThread is called.
        return continueWithTask(new Continuation<TResult, Task<TResult>>() {
            @Override
            public Task<TResult> then(Task<TResult> task) {
                return task;
            }
        }, mainExecutor);
    }

    /** Runs the continuation only when this task succeeded; an error or cancellation passes on. */
    public <TContinuationResult> Task<TContinuationResult> onSuccess(
            final Continuation<TResult, TContinuationResult> continuation, Executor executor,
            final CancellationToken ct) {
        // The token is checked before this task's outcome. On success the continuation is chained
        // with continueWith, which starts it at once because the task is already done. It runs on
        // IMMEDIATE_EXECUTOR, which means inline on the thread given by executor.
        return continueWithTask(new Continuation<TResult, Task<TContinuationResult>>() {
            @Override
            public Task<TContinuationResult> then(Task<TResult> task) {
                if (ct != null && ct.isCancellationRequested()) {
                    return cancelled();
                }
                if (task.isFaulted()) {
                    return forError(task.getError());
                } else if (task.isCancelled()) {
                    return cancelled();
                } else {
                    return task.continueWith(continuation);
                }
            }
        }, executor);
    }

    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            Continuation<TResult, Task<TContinuationResult>> continuation) {
        return onSuccessTask(continuation, IMMEDIATE_EXECUTOR, null);
    }

    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            Continuation<TResult, Task<TContinuationResult>> continuation, Executor executor) {
        return onSuccessTask(continuation, executor, null);
    }

    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            Continuation<TResult, Task<TContinuationResult>> continuation, CancellationToken ct) {
        return onSuccessTask(continuation, IMMEDIATE_EXECUTOR, ct);
    }

    /**
     * Same checks as onSuccess, but the continuation returns a task, and that task's outcome is
     * passed on through continueWithTask.
     */
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            final Continuation<TResult, Task<TContinuationResult>> continuation, Executor executor,
            final CancellationToken ct) {
        return continueWithTask(new Continuation<TResult, Task<TContinuationResult>>() {
            @Override
            public Task<TContinuationResult> then(Task<TResult> task) {
                if (ct != null && ct.isCancellationRequested()) {
                    return cancelled();
                }
                if (task.isFaulted()) {
                    return forError(task.getError());
                } else if (task.isCancelled()) {
                    return cancelled();
                } else {
                    return task.continueWithTask(continuation);
                }
            }
        }, executor);
    }

    /**
     * Runs the continuation on executor and copies its return value, a CancellationException or
     * any other exception into tcs. The token is checked only when the runnable starts. An
     * executor that refuses the work faults tcs with ExecutorException.
     */
    private static <TContinuationResult, TResult> void completeImmediately(
            final TaskCompletionSource<TContinuationResult> tcs,
            final Continuation<TResult, TContinuationResult> continuation, final Task<TResult> task,
            Executor executor, final CancellationToken ct) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (ct != null && ct.isCancellationRequested()) {
                        tcs.setCancelled();
                        return;
                    }
                    try {
                        tcs.setResult(continuation.then(task));
                    } catch (CancellationException e) {
                        tcs.setCancelled();
                    } catch (Exception e) {
                        tcs.setError(e);
                    }
                }
            });
        } catch (Exception e) {
            tcs.setError(new ExecutorException(e));
        }
    }

    /**
     * Once the continuation returns a task, tcs follows that task. The token is checked again when
     * that task completes, so a cancellation requested in the meantime wins over its result.
     */
    private static <TContinuationResult, TResult> void completeAfterTask(
            final TaskCompletionSource<TContinuationResult> tcs,
            final Continuation<TResult, Task<TContinuationResult>> continuation,
            final Task<TResult> task, final Executor executor, final CancellationToken ct) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (ct != null && ct.isCancellationRequested()) {
                        tcs.setCancelled();
                        return;
                    }
                    try {
                        Task<TContinuationResult> result = continuation.then(task);
                        // A null returned task counts as success with a null result.
                        if (result == null) {
                            tcs.setResult(null);
                        } else {
                            // Runs on IMMEDIATE_EXECUTOR, that is, on the thread that completes
                            // the returned task.
                            result.continueWith(new Continuation<TContinuationResult, Void>() {
                                @Override
                                public Void then(Task<TContinuationResult> task) {
                                    if (ct != null && ct.isCancellationRequested()) {
                                        tcs.setCancelled();
                                    } else if (task.isCancelled()) {
                                        tcs.setCancelled();
                                    } else if (task.isFaulted()) {
                                        tcs.setError(task.getError());
                                    } else {
                                        tcs.setResult(task.getResult());
                                    }
                                    return null;
                                }
                            });
                        }
                    } catch (CancellationException e) {
                        tcs.setCancelled();
                    } catch (Exception e) {
                        tcs.setError(e);
                    }
                }
            });
        } catch (Exception e) {
            tcs.setError(new ExecutorException(e));
        }
    }

    /**
     * Swaps the list out under the lock and sets it to null, then runs the wrappers outside the
     * lock in registration order. notifyAll wakes any thread in lock.wait().
     */
    private void runContinuations() {
        List<Continuation<TResult, Void>> toRun;
        synchronized (lock) {
            toRun = continuations;
            continuations = null;
            lock.notifyAll();
        }
        for (Continuation<TResult, Void> continuation : toRun) {
            try {
                // The wrappers queued here catch their continuations' exceptions themselves.
                // Anything that still escapes is rethrown unchecked to the caller that completed
                // the task and skips the remaining wrappers.
                continuation.then(this);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Returns false and changes nothing when the task is already complete; whichever of the three
     * trySet methods runs first wins.
     */
    public boolean trySetCancelled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            cancelled = true;
        }
        runContinuations();
        return true;
    }

    public boolean trySetResult(TResult result) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
        }
        runContinuations();
        return true;
    }

    /**
     * Resets the observed flag so the new error stays reportable until someone reads it.
     */
    public boolean trySetError(Exception error) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.error = error;
            errorHasBeenObserved = false;
        }
        runContinuations();
        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        // At garbage collection, an error that nobody read goes to errorHandler when one is set;
        // super.finalize runs in every case.
        try {
            Exception unobserved = null;
            synchronized (lock) {
                if (error != null && !errorHasBeenObserved) {
                    unobserved = error;
                }
            }
            if (unobserved != null) {
                ErrorHandler handler = errorHandler;
                if (handler != null) {
                    handler.onUnobservedError(this, unobserved);
                }
            }
        } finally {
            super.finalize();
        }
    }

    /** Wraps the exception an executor threw when it would not take a task's work. */
    public static class ExecutorException extends RuntimeException {
        /**
         * Keeps the executor's exception as the cause under a fixed message.
         */
        public ExecutorException(Exception e) {
            super("An exception was thrown by an Executor", e);
        }
    }
}
