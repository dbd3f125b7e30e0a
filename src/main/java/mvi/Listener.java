/*
 * Callback for a single value; MviContainer.observe uses it for both states and side effects.
 */
package mvi;

public interface Listener<T> {
    void accept(T t);
}
