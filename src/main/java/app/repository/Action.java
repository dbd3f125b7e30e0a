/*
 * Declares an operation that takes no input and returns nothing, for callers to run later.
 */
package app.repository;

public interface Action {
    void run();
}
