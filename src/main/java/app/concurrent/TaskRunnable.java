package app.concurrent;

import app.promise.Promises;

import java.util.concurrent.Callable;

/**
 * Runs a callable and settles the resolver with its value, or with the error it throws.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Callable callable;
    public final Promises.Resolver resolver;

    public TaskRunnable(int kind, Callable callable, Promises.Resolver resolver) {
        this.kind = kind;
        this.callable = callable;
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        Object value;
        try {
            value = callable.call();
        } catch (Throwable e) {
            resolver.reject(e);
            return;
        }
        resolver.resolve(value);
    }
}
