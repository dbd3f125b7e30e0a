/*
 * Presenter that loads the profile in the background and saves only edited fields. loadProfile
 * runs a background task and passes its successful result to a callback. saveProfile compares the
 * incoming picture path, name, bio and privacy flag with the stored values. If any differ, it
 * notifies the view, uploads the picture only when its path changed, and then chains
 * SaveProfileTask, which submits the account update. Failures in the chain end in one error
 * callback and other outcomes in another. When nothing changed, the view gets a different action
 * and no network work starts.
 */
package app.profile.edit;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.AccountBackupApi;

import java.util.Objects;

import app.home.ScreenActionHandler;
import app.support3.BackgroundTask;
import app.tabs4.MultiTaskHandler;
import app.profile.ProfilePictureStore;
import app.presenter2.SwitchCallback;
import app.callback.CallbackDispatcher;
import app.support2.SwitchingCallback;
import app.dispatch2.SwitchingHandler;
import app.storage2.UserStorage;
import tasks.TaskCompletionSource;
import tasks.Task;
import tasks.Continuation;
import auth.UserAuthManager;

public final class ProfilePresenterImpl extends ProfilePresenter {

    public final ProfilePictureStore currentProfile;
    public final AccountBackupApi remoteSource;
    public final UserStorage userManager;
    public final UserAuthManager syncManager;
    public final Feature feature;

    public ProfilePresenterImpl(ProfilePictureStore currentProfile, AccountBackupApi remoteSource, UserStorage userManager,
                                UserAuthManager syncManager, Feature feature) {
        this.currentProfile = currentProfile;
        this.remoteSource = remoteSource;
        this.userManager = userManager;
        this.syncManager = syncManager;
        this.feature = feature;
    }

    @Override
    public final void loadProfile() {
        Task.callInBackground(new BackgroundTask(this, 28)).onSuccess((Continuation) completed -> { new SwitchCallback(this, 25).accept(completed.getResult()); return null; });
    }

    @Override
    public final void saveProfile(String pathUrl, String profileName, String bio, boolean isPrivate) {
        // A missing stored bio reads as "", while the bio is compared with Objects.equals, so a
        // null incoming bio counts as a change.
        String savedBio = userManager.preferences.getString("bio", "");
        // The full name is preferred, and the display name is used only when no full name is
        // stored.
        String savedName = userManager.getFullName();
        if (savedName == null) {
            savedName = userManager.getDisplayName();
        }
        // A missing privacy setting counts as public (false).
        boolean isSavedPrivate = userManager.preferences.getBoolean("isPrivate", false);

        // save only when the picture, name, bio or privacy setting changed
        if (!currentProfile.getPicturePath().equals(pathUrl) || !profileName.equals(savedName)
                || !Objects.equals(bio, savedBio) || isSavedPrivate != isPrivate) {
            this.runOnView(new SwitchingHandler(2));
            // The same completion source goes to SaveProfileTask, which fills it with the built
            // profile, and to the handler of the submit result.
            TaskCompletionSource profileSaveCompletion = new TaskCompletionSource();

            // This repeats the picture test from the change check, so an edit to the name, bio or
            // privacy flag alone skips the upload.
            boolean imagePathAlteredLocally = !currentProfile.getPicturePath().equals(pathUrl);
            // With an unchanged picture the chain starts from an already finished task holding "",
            // which SaveProfileTask reads as "no new photo URL".
            Task<String> profilePictureUploadTask = imagePathAlteredLocally ? syncManager.uploadProfilePicture(pathUrl,
                    null) : Task.forResult("");

            // onSuccessTask and onSuccess steps run only after a successful previous step, so a
            // failed upload or submit skips them and arrives at continueWith as a faulted task,
            // where isFaulted picks the error callback.
            profilePictureUploadTask.onSuccessTask(new SaveProfileTask(this, profileName, bio, isPrivate,
                    pathUrl, profileSaveCompletion)).onSuccess((Continuation) completed -> { new ScreenActionHandler(10, this,
                    profileSaveCompletion).onResult(completed.getResult()); return null; }).continueWith((Continuation) completed -> { if (completed.isFaulted()) new SwitchingCallback(this, 1).accept(completed.getError()); else new CallbackDispatcher(this, 4).onResult(completed.getResult()); return null; });
        } else {
            this.runOnView(new MultiTaskHandler(7));
        }
    }
}
