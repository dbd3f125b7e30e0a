/*
 * Abstract base that drives the account lifecycle: anonymous sign-in, pushing the local profile to
 * the backend, provider sign-in, merging a remote profile into local storage, and sign-out.
 * Subclasses supply token fetching, auth state and session clearing. Two cached tasks, each under
 * its own lock, let concurrent callers share one in-flight sign-in or profile push, and atomic
 * flags stop a second sign-up or force sign-out from starting. SignInContinuation stores auth_Uid
 * and sets anonSignUpInProgress in user storage after an anonymous sign-in, and SignOutTask clears
 * that flag once the push succeeds.
 */
package auth;

import analytics.AnalyticsTracker;
import analytics.UserTraitsBuilder;
import app.async.ContinuationDispatcher;
import async.ContinuationHandler;
import app.tasks2.ContractAnimator;
import app.auth.AnonymousSignInProvider;
import app.config4.RemoteConfigStore;
import app.circles2.CircleTopicsDependencies;
import app.profile.ProfilePictureStore;
import app.storage2.BaseStorage;
import app.storage2.UserStorage;
import app.support3.DeepLinkResultContinuation;
import app.support3.ResultMapper;
import app.tasks2.SwitchTask;
import app.tasks2.TaskDispatcher;
import flows.TaskStep;
import app.ui.listeners.CallbackDispatcher;
import text.StringUtils;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.UserProfile;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import dagger.Lazy;
import events.NotificationEvent;
import org.joda.time.DateTime;
import upload.PhotoUploadApi;
import tasks.TaskCompletionSource;
import tasks.Task;
import tasks.Continuation;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UserAuthManager implements feedbacksource.FeedbackSource {

    /**
     * The profile and field listeners cast this object to TabsProviderImpl.AuthListeners, so only
     * that subclass can take their events.
     */
    public abstract static class Listeners {

        public final CallbackDispatcher authStateListener = new CallbackDispatcher(this, 5);

        public final ProfileChangedListener profileListener = new ProfileChangedListener(this);

        public final FieldChangeListener fieldListener = new FieldChangeListener(this);
    }

    public interface SignInListener {
        void onSignedIn(AuthProvider.AuthToken token);
    }
    public final AnalyticsTracker analytics;

    /**
     * Set by the winning compare-and-set in forceSignOut; while it is true, further requests
     * return at once.
     */
    public final AtomicBoolean forceSignOutInProgress;

    public final CircleTopicsDependencies dataCache;

    public final RemoteConfigStore remoteConfig;

    public final AccountBackupApi remote;

    public final PhotoUploadApi uploadApi;

    public final ProfilePictureStore profilePicture;

    public final Lazy<UserTraitsBuilder> userStoreProvider;

    
    /**
     * In-memory guard for the profile push. completeAnonymousSignUp sets it, and SignOutTask type
     * 0 releases it whether the push succeeds or fails.
     */
    public final AtomicBoolean signUpInProgress;

    /**
     * Last profile-push task, read and written under anonSignUpLock. resetAndSignOut and forced
     * sign-out set it to null.
     */
    public Task<Void> anonSignUpTask;

    public final Object anonSignUpLock;

    public final OperationHolder operationHolder;

    /**
     * Cached provider sign-in, read and written under signInLock.
     */
    public Task<AuthProvider.AuthUserInfo> signInTask;

    public final Object signInLock;

    public final UserStorage userStore;
    
    public UserAuthManager(UserStorage userStorage, AccountBackupApi accountBackupApi, PhotoUploadApi campaignStorage, ProfilePictureStore profilePictureStore, RemoteConfigStore remoteConfigStore, OperationHolder operationHolder, AnalyticsTracker analyticsTracker, Lazy<UserTraitsBuilder> traitsProvider, CircleTopicsDependencies circleTopicsDependencies) {
        signUpInProgress = new AtomicBoolean();
        forceSignOutInProgress = new AtomicBoolean();
        signInTask = null;
        signInLock = new Object();
        anonSignUpTask = null;
        anonSignUpLock = new Object();
        userStore = userStorage;
        remote = accountBackupApi;
        uploadApi = campaignStorage;
        profilePicture = profilePictureStore;
        remoteConfig = remoteConfigStore;
        this.operationHolder = operationHolder;
        analytics = analyticsTracker;
        userStoreProvider = traitsProvider;
        dataCache = circleTopicsDependencies;
    }

    public final Task<Void> completeAnonymousSignUp(String str) {
        // With no anonymous sign-up pending there is nothing to push, so a task already completed
        // with null is returned.
        if (!this.userStore.preferences.getBoolean("anonSignUpInProgress", false)) {
            return Task.forResult(null);
        }
        synchronized (this.anonSignUpLock) {
            // The winner starts the push and caches it before leaving the lock, so a losing caller
            // that enters the next block finds it.
            if (this.signUpInProgress.compareAndSet(false, true)) {
                Task<Void> c5 = createOrUpdateUserProfile2(str).continueWith(new SignOutTask(this, 0));
                this.anonSignUpTask = c5;
                return c5;
            }
        }
        synchronized (this.anonSignUpLock) {
            Task<Void> task2 = this.anonSignUpTask;
            // A losing caller reuses the cached push while it is set and has not failed. A null or
            // failed one is replaced by a new push, e.g. after resetAndSignOut cleared it.
            if (task2 != null && !task2.isFaulted()) {
                return this.anonSignUpTask;
            }
            synchronized (this.anonSignUpLock) {
                Task<Void> c11 = createOrUpdateUserProfile2(str).continueWith(new SignOutTask(this, 0));
                this.anonSignUpTask = c11;
                return c11;
            }
        }
    }

    /**
     * Builds the profile from local storage and pushes it. createdAt, full name and email are left
     * out when there is no first-run date, the name is empty, or the account is anonymous. str is
     * forwarded to the upload and backend calls.
     */
    public final Task<Void> createOrUpdateUserProfile2(String str) {
        UserStorage userStorage = this.userStore;
        Ln.d("UserAuthManager", "createOrUpdateUserProfile() called, userId: %s", userStorage.getUserId());
        UserProfile.UserProfileBuilder userProfileBuilder = new UserProfile.UserProfileBuilder();
        userProfileBuilder.id = userStorage.getUserId();
        DateTime firstRunDate = userStorage.getFirstRunDate();
        if (firstRunDate != null) {
            userProfileBuilder.createdAt = firstRunDate.getMillis();
        }
        userProfileBuilder.authUid = userStorage.preferences.getString("auth_Uid", "");
        String fullName = userStorage.getFullName();
        if (StringUtils.isNotEmpty(fullName)) {
            userProfileBuilder.fullName = fullName;
        }
        if (!isAnonymous()) {
            userProfileBuilder.email = userStorage.getUserMail();
        }
        ProfilePictureStore profilePictureStore = this.profilePicture;
        // A stored picture is uploaded first; the builder and str then go to TaskDispatcher type
        // 8.
        if (profilePictureStore.hasPicture()) {
            return uploadProfilePicture(profilePictureStore.getPicturePath(), str).continueWithTask(new TaskDispatcher(8, this, userProfileBuilder, str));
        }
        return updateProfileOnBackend(str, new UserProfile(userProfileBuilder));
    }

    public abstract String downloadProfilePicture(String str) throws ApiException;

    public abstract Task<AuthProvider.ProviderType> fetchProviderType(String str);

    /**
     * Null or empty values are skipped, and an ApiException is logged and swallowed, so a backend
     * failure here does not reach the caller.
     */
    public final void tryDownloadProfilePicture(String str) {
        if (StringUtils.isNotEmpty(str)) {
            try {
                downloadProfilePicture(str);
            } catch (ApiException e) {
                Ln.w("UserAuthManager", e, "Failed to download profile picture");
            }
        }
    }

    /**
     * The signed-in user's token; with nobody signed in and fallbackToAnonymousAccount set, an
     * anonymous sign-in runs first (AuthStep 0).
     */
    @SuppressWarnings("unchecked")
    public final Task<String> getAuthToken(boolean fallbackToAnonymousAccount) {
        // On success, AuthStep type 0 also finishes any pending anonymous profile push; errors
        // other than UserNotLoggedInException become an IllegalStateException.
        return fetchAuthToken(false).continueWithTask(new AuthStep(0, this, fallbackToAnonymousAccount));
    }

    public final Task<NotificationEvent> forceSignOut() {
        // A concurrent caller gets a task completed with null instead of waiting for the running
        // sign-out.
        if (this.forceSignOutInProgress.compareAndSet(false, true)) {
            Ln.e("ForceSignOut", "Performing Force Sign Out");
            return Task.call(new ForceSignOutTask(this, 0)).continueWithTask(new ContractAnimator(this, 1));
        }
        Ln.w("UserAuthManager", "Skipping Force Sign Out, as it is already in progress");
        return Task.forResult(null);
    }

    /**
     * Needs both a stored picture and a non-empty full name, so an authenticated user with a name
     * but no picture still gets true from needsSignIn.
     */
    public final boolean isProfileSetUp() {
        return this.profilePicture.hasPicture() && StringUtils.isNotEmpty(this.userStore.getFullName());
    }

    public final Task<NotificationEvent> signOutUser(boolean z) {
        // SignOutWork type 0 logs analytics while the user id is still known, TaskStep type 12
        // follows, and SignOutStep type 0 clears local state on the UI thread. z marks a forced
        // sign-out for the first and last stage.
        return Task.call(new SignOutWork(0, this, z)).continueWithTask(new TaskStep(this, 12)).continueWith(new SignOutStep(0, this, z), Task.UI_THREAD_EXECUTOR);
    }

    public final boolean needsSignIn() {
        return !isAuthenticated() || !isProfileSetUp();
    }

    public abstract void clearSession();

    public abstract Task<String> fetchAuthToken(boolean z);

    public abstract AnonymousSignInProvider createAuthProvider();

    public abstract String getAuthSource();

    public abstract boolean isAnonymous();

    public abstract boolean isAuthenticated();

    public abstract Task<Void> setNameAndSave(String str);

    public abstract Task<NotificationEvent> clearLocalSession();

    public final Task<Void> signInAnonymously() {
        String str = "UserAuthManager";
        Ln.d(str, "signInWithAnonymousAuthProvider()");
        // When the user is already signed in or anonymous, no new sign-in happens; only a pending
        // profile push is finished, with a null string.
        if (isAnonymous() || isAuthenticated()) {
            return completeAnonymousSignUp(null);
        }
        Task currentSignIn;
        synchronized (this.signInLock) {
            Task<AuthProvider.AuthUserInfo> task2 = this.signInTask;
            // Concurrent callers share one in-flight provider sign-in; only a missing or failed
            // one is replaced.
            if (task2 == null || task2.isFaulted()) {
                Ln.d(str, "Performing anonymous Sign In");
                this.signInTask = createAuthProvider().signIn2();
            }
            currentSignIn = this.signInTask;
        }
        // SignInContinuation type 0 records the uid and marks the sign-up pending, and the last
        // stage passes the previous result to completeAnonymousSignUp through AuthFailureHandler.
        return currentSignIn.onSuccess(new SignInContinuation(this, 0)).onSuccessTask((Continuation) completed -> (Task) new CallbackDispatcher(this, 4).apply(completed.getResult())).onSuccessTask((Continuation) completed -> (Task) new AuthFailureHandler(this).apply(completed.getResult()));
    }

    public final Task<Boolean> signInWithProvider(final AuthProvider authProvider) {
        Ln.i("UserAuthManager", "signInWithAuthProvider() called, type: %s", authProvider.getType());
        // taskCompletionSource2 goes to ContinuationDispatcher type 10 and to the background
        // stage. taskCompletionSource22 goes to the background stage and to the final UI-thread
        // stage.
        final TaskCompletionSource taskCompletionSource22 = new TaskCompletionSource();
        final TaskCompletionSource taskCompletionSource2 = new TaskCompletionSource();
        // With nobody signed in, the chain starts from a null result; otherwise the current
        // profile is fetched first. A fault there is logged, and the faulted task is passed on
        // unchanged.
        return (!isAuthenticated() && !isAnonymous() ? Task.forResult(null) : this.remote.getUserProfile().continueWithTask(new SwitchTask(this, 17)).continueWithTask((Continuation) completed -> { if (completed.isFaulted()) new AuthFailureHandler(this).accept(completed.getError()); return completed; })).onSuccessTask(new ContinuationDispatcher(10, taskCompletionSource2, authProvider)).onSuccessTask(new app.purchase.SwitchTask(4, this, taskCompletionSource2, taskCompletionSource22), Task.BACKGROUND_EXECUTOR).continueWith(new ContinuationHandler(7, this, taskCompletionSource22), Task.UI_THREAD_EXECUTOR);
    }

    public final Task<NotificationEvent> resetAndSignOut() {
        // Dropping both cached tasks makes the next sign-in and profile push start over. The
        // sign-out that follows is not forced, and when nobody is authenticated a task completed
        // with null is returned.
        synchronized (this.signInLock) {
            this.signInTask = null;
        }
        synchronized (this.anonSignUpLock) {
            this.anonSignUpTask = null;
        }
        if (isAuthenticated()) {
            return signOutUser(false);
        }
        return Task.forResult(null);
    }

    public abstract void addListener(SignInListener signInListener);

    public abstract void removeListener(SignInListener signInListener);

    public final Task updateProfileOnBackend(String str, UserProfile userProfile) {
        Ln.d("UserAuthManager", "Updating profile on backend: %s", userProfile);
        AccountBackupApi accountBackupApi = this.remote;
        // A non-null str selects the save call that takes it, while null selects the plain update,
        // as when signInAnonymously finishes a push for an already signed-in user.
        if (str != null) {
            return accountBackupApi.saveUserProfile(str, userProfile);
        }
        return accountBackupApi.updateUserProfile(userProfile);
    }

    public final void attachProfilePicture(UserProfile.UserProfileBuilder userProfileBuilder, String str) {
        userProfileBuilder.photoUrl = str;
        ProfilePictureStore profilePictureStore = this.profilePicture;
        // hasPlaceholderPhoto is set only when the existence check for ProfilePicture.jpg gives an
        // answer; an empty result leaves it unchanged.
        Optional<Boolean> hasUserImage = profilePictureStore.existenceChecker.exists(profilePictureStore.storage.resolvePath("", "ProfilePicture.jpg"));
        if (hasUserImage.isPresent()) {
            userProfileBuilder.hasPlaceholderPhoto = hasUserImage.get();
        }
    }

    /**
     * Merges a backend profile into local storage. The id always follows the remote side; source
     * and isPrivate follow it when present; name and bio only fill empty local values; the
     * first-run date can only move earlier. str is the fallback photo URL.
     */
    public final void applyRemoteProfile(String str, UserProfile userProfile) {
        boolean a0;
        this.userStore.setUserId(userProfile.getId());
        // Remote config is refreshed only on a real change. A local empty source and a remote null
        // one differ under equals but are both empty, so they trigger no refresh; a local empty
        // source and a remote set one do.
        if (!this.userStore.getUserSource().equals(userProfile.getSource()) && (!StringUtils.isEmpty(this.userStore.getUserSource()) || !StringUtils.isEmpty(userProfile.getSource()))) {
            a0 = true;
        } else {
            a0 = false;
        }
        if (a0) {
            Ln.d("UserAuthManager", "Force fetching RC due to update of user's source property: " + userProfile.getSource());
            this.remoteConfig.activateAsync();
        }
        if (userProfile.getSource() != null) {
            this.userStore.preferences.putString("user_source", userProfile.getSource());
        }
        // With a remote createdAt of 1500 and a stored date of 2000 millis, 1500 is written. A
        // later or zero value is ignored, and so is any value when no date is stored.
        if (userProfile.getCreatedAt().longValue() != 0 && this.userStore.getFirstRunDate() != null && userProfile.getCreatedAt() < this.userStore.getFirstRunDate().getMillis()) {
            this.userStore.putTimestamp("firstrun_date", new DateTime(userProfile.getCreatedAt().longValue()));
        }
        // Local names win over the backend; the display name is filled only when it is empty too.
        if (StringUtils.isEmpty(this.userStore.getFullName()) && userProfile.hasFullName()) {
            this.userStore.setFullName(userProfile.getFullName());
            if (StringUtils.isEmpty(this.userStore.getDisplayNameOr(""))) {
                this.userStore.setDisplayName(userProfile.getFullName());
            }
        }
        // A remote photo URL takes precedence over str; an empty result skips the download.
        if (userProfile.hasPhotoUrl()) {
            str = userProfile.getPhotoUrl();
        }
        tryDownloadProfilePicture(str);
        BaseStorage baseStorage = this.userStore.preferences;
        // bio and isPrivate are among the keys FieldChangeListener reacts to.
        if (StringUtils.isEmpty(baseStorage.getString("bio", ""))) {
            if (StringUtils.isNotEmpty(userProfile.getBio())) {
                baseStorage.putString("bio", userProfile.getBio());
            }
        }
        if (userProfile.getIsPrivate() != null) {
            baseStorage.putBoolean("isPrivate", userProfile.getIsPrivate().booleanValue());
        }
    }

    /**
     * Asks for an upload URL, passing str2 when it is set. The local path str then goes to
     * ContinuationDispatcher type 9, and each branch maps the result with its own mapper.
     */
    public final Task<String> uploadProfilePicture(final String str, String str2) {
        PhotoUploadApi campaignStorage = this.uploadApi;
        if (str2 != null) {
            return campaignStorage.getUserPhotoUploadUrl(str2).onSuccessTask(new ContinuationDispatcher(9, this, str)).onSuccess(new DeepLinkResultContinuation(5));
        }
        return campaignStorage.getUserPhotoUploadUrl().onSuccessTask(new ContinuationDispatcher(9, this, str)).onSuccess(new ResultMapper(2));
    }
}
