package app.functional2;

import java.util.concurrent.Callable;

/**
 * An operation that produces an output.
 * @see Callable
 * @see OneArgAction
 */
public interface ResultCallable<R> extends Callable<R> {
}
