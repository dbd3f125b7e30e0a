/*
 * Runs the profile-creation and sign-in steps of login. It reads and writes user data through
 * UserStorage, records analytics events, and moves the view between steps with view actions.
 * Profile saves go through createProfile, whose chain ends in a LoginChainFunction that logs
 * failures; the caller then picks a navigation with LoginNavigationFunction on the UI thread.
 * Sign-in and backup lookups use subscribe, with LoginErrorCallback handling errors. The flags
 * awaitingSetup and profileComplete live on the presenter, which is passed to the callbacks it
 * creates.
 */
package login;

import analytics.Analytics.EventProperties;

import analytics.AnalyticsTracker;

import app.callbacks3.PresenterCallback;

import app.callbacks4.MultiActionHandler;

import app.dailycheck.RitualTimer;

import app.dialog.provider.TrialReminderDependencies;

import app.loader.Dispatcher;

import app.profile.PictureExistenceChecker;

import app.profile.ProfilePictureStore;

import app.async.TaskContinuation;

import app.purchase.SwitchTask;

import app.support3.BackgroundTask;

import app.purchase2.PurchaseLinker;

import app.storage2.UserStorage;

import co.sylavik.shared.data.UserProfile;

import tasks.Task;

import tasks.ValueHolder;

import text.StringUtils;

import auth.AuthProvider;

import auth.SignOutWork;

import auth.UserAuthManager;

import co.sylavik.shared.data.source.remote.AccountBackupApi;

import onboarding3.TaskDispatcher;

public final class LoginPresenter extends LoginPresenterBase {

    public final AccountBackupApi remoteSource;
    public final UserStorage userPrefs;
    public final RitualTimer timeProvider;
    public final TrialReminderDependencies dataSync;
    public final UserAuthManager profileService;
    public final AnalyticsTracker analytics;
    public final ProfilePictureStore preferencesStore;
    public final PictureExistenceChecker configStore;
    public final PurchaseLinker sessionStore;

    public boolean awaitingSetup;
    public boolean profileComplete;

    public LoginPresenter(AccountBackupApi remoteSource, UserStorage userPrefs, RitualTimer timeProvider,
                   TrialReminderDependencies dataSync, UserAuthManager profileService, AnalyticsTracker analytics,
                   ProfilePictureStore preferencesStore, PictureExistenceChecker configStore,
                   PurchaseLinker sessionStore) {
        this.remoteSource = remoteSource;
        this.userPrefs = userPrefs;
        this.timeProvider = timeProvider;
        this.dataSync = dataSync;
        this.profileService = profileService;
        this.analytics = analytics;
        this.preferencesStore = preferencesStore;
        this.configStore = configStore;
        this.sessionStore = sessionStore;
    }

    @Override
    public void saveNameOnly(String displayName) {
        // skipped is false here, so the event is logged as Completed.
        trackAddPictureCreateProfileEvent(false);
        createProfile(displayName).continueWith(new LoginNavigationFunction(this, 1), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void showProfileSetup() {
        analytics.trackNamedEvent("Profile Setup Shown");

        // The view action is posted only when a user mail is stored. With no mail, only the event
        // is tracked.
        if (StringUtils.isNotEmpty(userPrefs.getUserMail())) {
            withView(new MultiActionHandler(this, 26));
        }
    }

    @Override
    public void saveName(String fullName, boolean skipped) {
        trackAddPictureCreateProfileEvent(skipped);
        createProfile(fullName).continueWith(new LoginNavigationFunction(this, 0), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void updateName(String name, boolean fromSettings) {
        userPrefs.setFullName(name);
        // The display name is replaced only when it is empty or missing, since
        // getDisplayNameOr("") turns a missing name into "". For example, a stored "" becomes
        // name, while an existing display name is kept.
        if (!StringUtils.isNotEmpty(userPrefs.getDisplayNameOr(""))) {
            userPrefs.setDisplayName(name);
        }

        // Edits made from settings are not tracked as a create-profile event.
        if (!fromSettings) {
            analytics.trackNamedEvent("Fill Name Create Profile");
        }
    }

    @Override
    public void uploadPicture(AuthProvider provider, boolean fromSettings) {
        // The holder is shared by the success continuation and the callback, so a value set in one
        // can be read by the other.
        final ValueHolder<Boolean> state = new ValueHolder<>();
        // profileComplete is true when no user mail is stored at the moment sign-in starts.
        profileComplete = StringUtils.isEmpty(this.userPrefs.getUserMail());

        // Sign-in runs first and onSuccessTask continues only on success. Any error reaches
        // LoginErrorCallback type 1, which resets and signs out.
        profileService.signInWithProvider(provider)
            .onSuccessTask(new TaskContinuation(15, this, state))
            .subscribe(new PresenterCallback(this, state, fromSettings, 4), new LoginErrorCallback(this, 1));
    }

    @Override
    public void continueAfterPicture(boolean fromSettings, boolean skipPictureUpload) {
        // awaitingSetup takes priority over skipPictureUpload. Each of the first two paths starts
        // background work and returns at once.
        if (awaitingSetup) {
            Task.callInBackground(new SignOutWork(3, this, fromSettings));
            return;
        }

        if (skipPictureUpload) {
            Task.callInBackground(new BackgroundTask(this, 22));
            return;
        }

        // Otherwise device backups are fetched, mapped, and handed to LoginViewUpdate, which
        // passes the list on to a view action. Errors go to LoginErrorCallback type 0.
        dataSync.remoteSource.getDeviceBackups()
            .map(new Dispatcher(dataSync, 3))
            .subscribe(new LoginViewUpdate(this, fromSettings), new LoginErrorCallback(this, 0));
    }

    @Override
    public void setPicturePath(String path) {
        // beginUpdate and endUpdate bracket the copy, and finally makes endUpdate run even when
        // the copy fails.
        preferencesStore.beginUpdate();
        try (java.io.InputStream input = new java.io.FileInputStream(path)) {
            util.StreamUtils.copyToFile(input, new java.io.File(preferencesStore.getPicturePath()));
        } catch (java.io.IOException e) {
            co.sylavik.shared.Ln.w("LoginPresenter", e, "Cannot store the profile picture");
            // An IOException is logged and rethrown unchecked, so the caller still sees the
            // failure.
            throw new IllegalStateException("Cannot store the profile picture", e);
        } finally {
            preferencesStore.endUpdate();
        }
    }

    public void trackAddPictureCreateProfileEvent(boolean skipped) {
        // skipped true logs Value as Skipped, and false logs Completed.
        EventProperties eventProperties = new EventProperties("Value", skipped ? "Skipped" : "Completed");
        analytics.trackEventLogged("Add Picture Create Profile", eventProperties);
    }

    public Task<Void> createProfile(final String displayName) {
        // Lets the later steps share one UserProfile across the chain.
        ValueHolder<UserProfile> profileSource = new ValueHolder<>();

        // Steps run in order: upload, then a SwitchTask only on success, then a TaskDispatcher on
        // the immediate executor whatever the outcome, then LoginChainFunction type 0, which logs
        // a failure and passes the task on.
        return profileService.uploadProfilePicture(displayName, null)
            .onSuccessTask(new SwitchTask(12, this, displayName, profileSource))
            .continueWithTask(new TaskDispatcher(11, this, displayName, profileSource), Task.IMMEDIATE_EXECUTOR, null)
            .continueWithTask(new LoginChainFunction(this, 0));
    }
}
