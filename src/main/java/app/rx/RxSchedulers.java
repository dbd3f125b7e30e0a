/*
 * Builds one computation, one IO and one new-thread RxJava scheduler. Each has its own
 * RxThreadFactory, whose prefix starts the names of that scheduler's threads.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.plugins.RxJavaPlugins;

public final class RxSchedulers {
    /**
     * Atomic reference through which one RxSchedulers instance can be shared between threads.
     */
    public static final AtomicReference<RxSchedulers> instanceRef = new AtomicReference<>();

    public final ComputationScheduler computationScheduler;
    public final IoScheduler ioScheduler;
    public final NewThreadScheduler newThreadScheduler;

    public RxSchedulers() {
        RxJavaPlugins.getScheduleHandler();
        computationScheduler = new ComputationScheduler(new RxThreadFactory("RxComputationScheduler-"));
        ioScheduler = new IoScheduler(new RxThreadFactory("RxIoScheduler-"));
        newThreadScheduler = new NewThreadScheduler(new RxThreadFactory("RxNewThreadScheduler-"));
    }
}
