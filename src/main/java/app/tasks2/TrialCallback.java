/*
 * Outcome callbacks: onError, onSuccess with a string, and onUserAlreadySubscribed.
 */
package app.tasks2;

public interface TrialCallback {
    void onError(final boolean analyticsId, final boolean b);

    void onSuccess(final String s, final boolean b);

    void onUserAlreadySubscribed();
}
