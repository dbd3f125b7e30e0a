/*
 * Adapts a Picasso load callback to a TaskCompletionSource, so an image load can be awaited as a
 * task.
 */
package co.sylavik.app.ui.screen.alarm;

import com.squareup.picasso.Callback;

import tasks.TaskCompletionSource;

public final class RitualImageCallback implements Callback {
    public final PopupAlarmActivity activity;
    public final TaskCompletionSource emitter;

    public RitualImageCallback(PopupAlarmActivity popupAlarmActivity, TaskCompletionSource taskCompletionSource) {
        this.activity = popupAlarmActivity;
        this.emitter = taskCompletionSource;
    }

    @Override
    public final void onError(Exception e) {
        // The image reference is read when the failure arrives, and the original exception is kept
        // as the cause.
        this.emitter.setError(new Exception("Failed to load ritual image: " + this.activity.ritualImage, e));
    }

    @Override
    public final void onSuccess() {
        // Success carries no value, so the task completes with null.
        this.emitter.setResult(null);
    }
}
