/*
 * Continuation run after the picture upload step. It reads the uploaded picture URL from the
 * finished task and builds a UserPublicProfile from the name, bio and privacy flag, adding the
 * photo URL only when one came back. When there is a URL, it starts a background task with the
 * local photo path. It then completes the shared completion source with the profile and returns
 * the account update task, which the chain continues with.
 */
package app.profile.edit;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import app.tasks3.TaskCallable;
import text.StringUtils;

import co.sylavik.shared.data.UserPublicProfile;

public final class SaveProfileTask implements Continuation {

    public final String name;
    public final String bio;
    public final boolean isPrivate;
    public final String photoUrl;
    public final TaskCompletionSource<UserPublicProfile> onComplete;
    public final ProfilePresenterImpl presenter;

    public SaveProfileTask(ProfilePresenterImpl presenter, String name, String bio, boolean isPrivate,
                           String photoUrl, TaskCompletionSource onComplete) {
        this.presenter = presenter;
        this.name = name;
        this.bio = bio;
        this.isPrivate = isPrivate;
        this.photoUrl = photoUrl;
        this.onComplete = onComplete;
    }

    @Override
    public final Object then(Task resultTask) {
        Object task = resultTask.getResult();
        String resultPath = (String) task;

        UserPublicProfile.UserProfileData builder = new UserPublicProfile.UserProfileData();
        builder.bio = bio;
        builder.fullName = name;
        builder.isPrivate = isPrivate;
        // The "" produced for an unchanged picture leaves photoUrl unset on the profile data.
        if (StringUtils.isNotEmpty(resultPath)) {
            builder.photoUrl = resultPath;
        }
        final UserPublicProfile userProfile = new UserPublicProfile(builder);
        if (StringUtils.isNotEmpty(resultPath)) {
            Task.callInBackground(new TaskCallable(29, presenter, photoUrl));
        }
        // The result is set before the submit is issued, so the completion source already holds
        // the profile even if the submit later fails.
        onComplete.setResult(userProfile);

        // Returning a task from then lets onSuccessTask wait for the submit before the next step
        // runs.
        return presenter.remoteSource.submitAccountUpdate(userProfile);
    }
}
