/*
 * Two static RxJava helpers. One calls a scheduler factory and rejects a null result. The other
 * normalises an error, prints it and passes it to the current thread's uncaught-exception handler.
 */
package rx.support;

import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

public final class RxPlugins {

    public static Scheduler createScheduler(Callable<Scheduler> defaultScheduler) {
        try {
            // Any throwable from the callable, including the NullPointerException thrown below,
            // goes through ExceptionHelper.wrapOrThrow, which rethrows errors and runtime
            // exceptions and wraps checked ones.
            Scheduler scheduler = defaultScheduler.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable result can't be null");
            }
            return scheduler;
        } catch (Throwable exception) {
            throw ExceptionHelper.wrapOrThrow(exception);
        }
    }

    public static void reportError(Throwable error) {
        if (error == null) {
            // A null error is replaced with a NullPointerException, so the handler always gets a
            // non-null throwable.
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // errors of any other type are wrapped as undeliverable
            if (!(error instanceof OnErrorNotImplementedException
                    || error instanceof MissingBackpressureException
                    || error instanceof IllegalStateException
                    || error instanceof NullPointerException
                    || error instanceof IllegalArgumentException
                    || error instanceof CompositeException)) {
                error = new UndeliverableException(error);
            }
        }
        // The stack trace is printed before the handler runs.
        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = currentThread.getUncaughtExceptionHandler();
        // When no handler is set explicitly, the thread's group is returned, so the current,
        // still-running thread always yields a handler.
        handler.uncaughtException(currentThread, error);
    }

}
