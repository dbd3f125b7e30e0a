/*
 * Minimal queue operations; poll may throw a checked exception.
 */
package queue;

public interface SimpleQueue<T> {

    boolean isEmpty();

    void clear();

    boolean offer(T value);

    T poll() throws Exception;
}
