/*
 * Listener with two argument-free hooks, one for start and one for stop.
 */
package app.dailycheck;

public interface RitualCallback {

    void onStart();

    void onStop();
}
