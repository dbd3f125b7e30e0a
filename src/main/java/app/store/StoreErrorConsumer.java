/*
 * Fails a pending task when storing a key errors. The received Throwable is wrapped in an
 * Exception whose message names the key, and that exception is set as the task's error.
 */
package app.store;

import app.functional2.OneArgAction;

import tasks.TaskCompletionSource;

public final class StoreErrorConsumer implements OneArgAction {
    public final TaskCompletionSource listener;
    public final String key;

    public StoreErrorConsumer(TaskCompletionSource listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public final void invoke(Object value) {
        Throwable error = (Throwable) value;
        String key = this.key;
        Exception exception = new Exception("Error while storing key=" + key, error);
        this.listener.setError(exception);
    }
}
