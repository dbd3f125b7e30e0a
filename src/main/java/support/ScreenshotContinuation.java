/*
 * Runs after the task that stores the screenshot. It turns that task's outcome into an optional
 * image path and starts the send-feedback screen with the stored activity, request code and skill
 * level id.
 */
package support;

import android.app.Activity;

import co.sylavik.app.ui.screen.feedback.SupportNavigator;

import tasks.Continuation;
import tasks.Task;

/**
 * Opens the feedback screen once the screenshot is stored, with its path; without one when storing
 * failed.
 */
public final class ScreenshotContinuation implements Continuation<String, Void> {
    public final SupportNavigator navigator;
    public final Activity activity;
    public final int requestCode;
    public final String skillLevelId;

    public ScreenshotContinuation(SupportNavigator navigator, Activity activity, int requestCode, String skillLevelId) {
        this.navigator = navigator;
        this.activity = activity;
        this.requestCode = requestCode;
        this.skillLevelId = skillLevelId;
    }

    @Override
    public Void then(Task<String> task) {
        // A faulted or cancelled task has no usable result, so null is passed and the feedback
        // screen opens without an image.
        String imagePath = task.isFaulted() || task.isCancelled() ? null : task.getResult();
        SupportNavigator.startSendFeedback(activity, requestCode, skillLevelId, imagePath);
        return null;
    }
}
