/*
 * Declares a single run callback that takes no arguments and returns nothing.
 */
package app.settings2;

public interface SimpleCallback {
    void run();
}
