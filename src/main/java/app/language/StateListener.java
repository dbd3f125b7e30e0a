/*
 * Callbacks for the error, start and stop events.
 */
package app.language;

public interface StateListener {
    void onError();

    void onStart();

    void onStop();
}
