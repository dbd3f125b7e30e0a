/*
 * Runs RxJava work on the calling thread. Each worker keeps a priority queue ordered by due time
 * and then by arrival order. The thread whose enqueue finds no drain running drains the queue
 * itself. Tasks scheduled while a task runs are only queued, and the outer drain loop picks them
 * up. Delayed tasks are wrapped in DelayedTask, which sleeps the draining thread until the task is
 * due.
 */
package app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work on the calling thread. scheduleDirect runs the task at once, and with a delay it
 * blocks the caller for the full delay first. Both return the same shared handle instance.
 */
public final class ImmediateScheduler extends Scheduler {

    public static final int ZERO_INT;

    static {
        ZERO_INT = 0;
        // An instance is created when the class is loaded; it is not kept.
        new ImmediateScheduler();
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Each call returns a new worker with its own queue and counters.
        return new TrampolineWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        run.run();
        // The work is already done when this returns, so there is nothing to dispose.
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        try {
            // TimeUnit.sleep returns at once for a delay of zero or less. If the sleep is
            // interrupted, the interrupt flag is set again, the error goes to RxJavaPlugins and
            // the task does not run.
            unit.sleep(delay);
            run.run();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            RxJavaPlugins.onError(ex);
        }
        return EmptyDisposable.INSTANCE;
    }

    public static final class TrampolineWorker extends Scheduler.Worker {
        /**
         * Ordered by PrioritizedTask.compareTo, so poll returns the earliest due task first.
         */
        public final PriorityBlockingQueue<PrioritizedTask> queue = new PriorityBlockingQueue<>();
        /**
         * Counts enqueue calls not yet handled by a drain loop; 0 means no drain loop is running.
         */
        public final AtomicInteger wip = new AtomicInteger();
        public volatile boolean disposed;
        /**
         * Gives each task a rising sequence number that breaks ties between equal times.
         */
        public final AtomicInteger counter = new AtomicInteger();

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            TimeUnit milliseconds = TimeUnit.MILLISECONDS;
            // Converting milliseconds to milliseconds leaves the value as it is, so the due time
            // is now plus the delay. Example: at a time of 1000 with a delay of 2 seconds, the due
            // time is 3000.
            long nowTime = milliseconds.convert(System.currentTimeMillis(), milliseconds) + unit.toMillis(delay);

            return enqueue(new DelayedTask(run, this, nowTime), nowTime);
        }

        @Override
        public Disposable schedule(Runnable run) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // An immediate task is queued at the current time, so it sorts ahead of delayed tasks
            // that are due later.
            return enqueue(run, unit.convert(System.currentTimeMillis(), unit));
        }

        public Disposable enqueue(Runnable run, long time) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            final PrioritizedTask pt = new PrioritizedTask(run, time, counter.incrementAndGet());
            queue.add(pt);

            // Only the call that raises wip from 0 drains. Nested calls find wip above 0, add
            // their task and return a RemoveTask handle.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                for (; ; ) {
                    if (disposed) {
                        queue.clear();
                        return EmptyDisposable.INSTANCE;
                    }
                    final PrioritizedTask task = queue.poll();
                    if (task == null) {
                        // Example: wip is 1, and a running task schedules two more, making it 3.
                        // When the queue is empty, 3 minus 1 leaves 2, so the loop runs again; the
                        // next empty poll brings it to 0 and the loop ends.
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                        continue;
                    }
                    if (!task.disposed) {
                        // A task cancelled through RemoveTask after it was polled is still skipped
                        // here.
                        task.action.run();
                    }
                }
            }
            // The handle is returned only by calls that did not drain; the draining call returns
            // after its work has run.
            return Disposables.fromRunnable(new RemoveTask(pt));
        }

        public final class RemoveTask implements Runnable {
            public final PrioritizedTask task;

            public RemoveTask(PrioritizedTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                // The flag is set before the task is removed, so a task polled in between is still
                // skipped.
                task.disposed = true;
                queue.remove(task);
            }
        }
    }

    public static final class PrioritizedTask implements Comparable<PrioritizedTask> {
        public final Runnable action;
        public final long time;
        public final int sequence;
        public volatile boolean disposed;

        public PrioritizedTask(Runnable action, Long time, int sequence) {
            this.action = action;
            this.time = time;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(PrioritizedTask o) {
            // Tasks are ordered by time and then by sequence. Example: two tasks due at 5000 with
            // sequences 3 and 4 run 3 first.
            int result = time < o.time ? -1 : (time > o.time ? 1 : 0);
            if (result == 0) {
                result = sequence < o.sequence ? -1 : (sequence > o.sequence ? 1 : 0);
            }
            return result;
        }
    }

    public static final class DelayedTask implements Runnable {
        public final Runnable action;
        public final TrampolineWorker worker;
        public final long execTime;

        public DelayedTask(Runnable action, TrampolineWorker worker, long execTime) {
            this.action = action;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            // Disposal of the worker is checked both before and after the sleep. While this task
            // sleeps, the tasks queued behind it wait.
            if (worker.disposed) {
                return;
            }

            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Example: with execTime 3000 and a current time of 2500, the task sleeps 500 ms; a
            // value of 0 or less runs it at once.
            long timeDiff = execTime - unit.convert(System.currentTimeMillis(), unit);

            if (timeDiff > 0) {
                try {
                    Thread.sleep(timeDiff);
                } catch (InterruptedException e) {
                    // The interrupt flag is set again, the error is reported, and the action is
                    // skipped.
                    Thread.currentThread().interrupt();
                    RxJavaPlugins.onError(e);
                    return;
                }
            }

            if (!worker.disposed) {
                action.run();
            }
        }
    }
}
