/*
 * Callback that takes one value and returns nothing.
 */
package app.functional2;

public interface OneArgAction<T> {

    void invoke(T t);
}
