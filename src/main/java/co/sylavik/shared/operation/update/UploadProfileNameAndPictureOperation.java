/*
 * Uploads the signed-in user's profile picture and full name to the account backup API when both
 * exist locally and the server profile lacks either. call() checks the feature flags, the injected
 * Dependencies and sign-in, then fetches the server profile. uploadProfilePictureStep uploads the
 * picture, and saveProfileNameStep sends the name with the returned photo URL. Each later step is
 * attached with onSuccessTask, so it runs only after the earlier one succeeds. Dependencies is
 * transient and must be set through setDependencies before call().
 */
package co.sylavik.shared.operation.update;

import auth.UserAuthManager;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.UserProfile;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.util.MiscUtils;

import java.net.UnknownHostException;

import app.profile.ProfilePictureStore;

import reflect.FeatureFlags;

import app.storage2.UserStorage;

import tasks.Task;

import text.StringUtils;

public class UploadProfileNameAndPictureOperation extends Operation {

    private static final String TAG = "UploadProfileNameAndPictureOperation";

    private transient Dependencies dependencies;
    
    @Override
    public void call() throws Exception {
        // The flags are reloaded on every call, so disabling operations takes effect on the next
        // run.
        FeatureFlags.load();
        if (FeatureFlags.operationsDisabled) {
            return;
        }

        // Missing dependencies end the run after an error log instead of throwing.
        if (dependencies == null) {
            Ln.e(TAG, "Dependencies not set for UploadProfileNameAndPictureOperation");
            return;
        }

        Ln.i(TAG, "Executing");

        if (!dependencies.getUserAuthManager().isAuthenticated()) {
            Ln.i(TAG, "Skipping: User signed out");
            return;
        }

        boolean hasPicture = dependencies.getProfilePictureProvider().hasPicture();
        String fullName = dependencies.getUserStorage().getFullName();

        // Both are required: a name such as Ana without a picture, or a picture with an empty
        // name, skips the upload.
        if (!StringUtils.isNotEmpty(fullName) || !hasPicture) {
            Ln.i(TAG, "Skipping: full name or profile picture not available");
            return;
        }

        // The full name read above is captured for the later steps, so they send this value even
        // if storage changes meanwhile.
        MiscUtils.getResult(dependencies.getUserApi()
                .getUserProfile()
                .onSuccessTask(t -> uploadProfilePictureStep(fullName, t)));

        Ln.i(TAG, "Operation finished");
    }

    private Task<Void> uploadProfilePictureStep(String fullName, Task<UserProfile> task)
            throws Exception {
        final UserProfile serverUserProfile = task.getResult();
        // The upload goes ahead when the server lacks either field; only a profile with both a
        // name and a photo URL is left alone.
        if (serverUserProfile.hasFullName() && serverUserProfile.hasPhotoUrl()) {
            Ln.i(TAG, "Skipping: profile data already uploaded");
            return null;
        } else {
            // The picture path is passed with a null second argument, and saveProfileNameStep
            // takes the string result of this upload as the photo URL.
            return dependencies.getUserAuthManager()
                    .uploadProfilePicture(dependencies.getProfilePictureProvider().getPicturePath(), null)
                    .onSuccessTask(t -> saveProfileNameStep(fullName, t));
        }
    }

    /** The picture step of the upload chain for TabsContinuation kind 5. */
    @SuppressWarnings("unchecked")
    public static Task<Void> uploadProfilePictureStep(UploadProfileNameAndPictureOperation operation, String fullName, Task task)
            throws Exception {
        return operation.uploadProfilePictureStep(fullName, (Task<UserProfile>) task);
    }

    private Task<Void> saveProfileNameStep(String fullName, Task<String> task) throws Exception {
        // The new profile carries only the full name and the photo URL from the picture upload.
        String photoUrl = task.getResult();
        UserProfile.UserProfileBuilder userProfileBuilder = new UserProfile.UserProfileBuilder();
        userProfileBuilder.fullName = fullName;
        userProfileBuilder.photoUrl = photoUrl;
        UserProfile userProfile = new UserProfile(userProfileBuilder);
        return dependencies.getUserApi().updateUserProfile(userProfile);
    }

    /** The name step of the upload chain, for OnboardingContinuation kind 11. */
    @SuppressWarnings("unchecked")
    public static Task<Void> saveProfileNameStep(UploadProfileNameAndPictureOperation operation, String fullName, Task task)
            throws Exception {
        return operation.saveProfileNameStep(fullName, (Task<String>) task);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        return obj instanceof UploadProfileNameAndPictureOperation;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return throwable instanceof UnknownHostException || throwable instanceof ApiException;
    }

    public void setDependencies(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Supplies the collaborators call() uses; UploadProfileDependencies implements it with
     * null-checked fields.
     */
    public abstract static class Dependencies {
        public abstract ProfilePictureStore getProfilePictureProvider();

        public abstract AccountBackupApi getUserApi();

        public abstract UserAuthManager getUserAuthManager();

        public abstract UserStorage getUserStorage();
    }
}
