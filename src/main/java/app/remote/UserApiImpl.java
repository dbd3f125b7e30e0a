/*
 * Implements account and backup calls on top of a user service, local user storage and Firebase
 * Auth. Most methods pass a service call through RemoteCallHelper's default error handling and
 * return its Task; the two profile updates further continue that task with a VoidContinuation.
 * clearSession manages the locally stored user id: it creates one with first-run data when none
 * exists, and pushes the id and new-user flag into Ln on every call.
 */
package app.remote;

import co.sylavik.app.data.source.remote.DeviceFcmTokenBody;
import co.sylavik.app.data.source.remote.UserService;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.UserProfile;
import co.sylavik.shared.data.UserPublicProfile;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.data.source.remote.RemoteCallHelper;
import co.sylavik.shared.data.source.remote.model.functionapi.WebAccountUrl;
import co.sylavik.shared.feature.backup.data.BackupInfoJson;
import co.sylavik.shared.feature.backup.data.BackupUrlJson;
import co.sylavik.shared.feature.backup.data.DeviceBackupsJson;
import co.sylavik.shared.feature.backup.data.NewBackupJson;

import com.google.firebase.auth.FirebaseAuth;

import app.datetime.DateTimes;
import app.language.LanguageSettingsScreen;
import app.storage2.UserStorage;
import auth.UserIdResolver;
import events.NotificationEvent;
import tasks.Task;
import task.VoidContinuation;
import text.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public final class UserApiImpl implements AccountBackupApi {
    public final UserStorage preferences;
    public final LanguageSettingsScreen tracker;
    public final UserService userService;
    public final UserIdResolver helper;

    public UserApiImpl(UserStorage preferences,
                       LanguageSettingsScreen tracker,
                       UserService userService,
                       UserIdResolver helper) {
        this.preferences = preferences;
        this.tracker = tracker;
        this.userService = userService;
        this.helper = helper;
    }

    /**
     * Creates the auth instance now that Firebase is up, so the signed-in user of an earlier run
     * is restored before the first call; a first run gets its user id and first-run data.
     */
    @Override
    public void initialize() {
        FirebaseAuth.getInstance();
        clearSession();
    }

    @Override
    public Optional<String> getUserId() {
        // Reads field f of the FirebaseAuth instance; null gives an empty Optional, otherwise the
        // Optional holds that user's uid.
        com.google.firebase.auth.FirebaseUser user = FirebaseAuth.getInstance().f;
        if (user == null) {
            return Optional.empty();
        } else {
            return Optional.of(user.getUid());
        }
    }

    @Override
    public Task<NotificationEvent> addBackup(String userId, NewBackupJson newBackupJson) {
        return RemoteCallHelper.withDefaultErrorHandling(userService.addBackup(userId, newBackupJson));
    }

    @Override
    public Task<Void> deleteBackup(String userId, String deviceFcmToken) {
        // The token is wrapped in a DeviceFcmTokenBody and sent through the service's device-token
        // update for the given user id.
        DeviceFcmTokenBody deviceFcmTokenBody = new DeviceFcmTokenBody(deviceFcmToken);
        return RemoteCallHelper.withDefaultErrorHandling(userService.updateDeviceFcmToken(userId, deviceFcmTokenBody));
    }

    @Override
    public void clearSession() {
        // An empty stored id marks a new user; only then is a random UUID saved along with
        // first-run data, so later calls keep the same id.
        boolean newUser = StringUtils.isEmpty(preferences.getUserId());
        if (newUser) {
            preferences.setUserId(UUID.randomUUID().toString());
            preferences.putTimestamp("firstrun_date", DateTimes.now());
            preferences.preferences.putInt("firstAppVersion", 38102);
            // Stores the lower-cased English weekday of the current time, so a run on a Monday
            // stores "monday" whatever the device locale.
            preferences.preferences.putString("firstSeenDay", new SimpleDateFormat("EEEE", Locale.ENGLISH).format(Calendar.getInstance().getTime()).toLowerCase());
        }
        // These run on every call, new user or not, so Ln always receives the id now held in
        // storage.
        Ln.setUserNew(newUser);
        Ln.setUserId(preferences.getUserId());
    }

    @Override
    public Task<UserProfile> getUserProfile() {
        return RemoteCallHelper.withDefaultErrorHandling(userService.getUserByAuthId());
    }

    @Override
    public Task<Void> updateUserProfile(UserProfile userProfile) {
        Task task = RemoteCallHelper.withDefaultErrorHandling(userService.updateUser(userProfile));
        // The raw task is continued with a VoidContinuation built from it, giving the caller a
        // Task<Void>.
        return task.continueWithTask(new VoidContinuation(task));
    }

    @Override
    public Task<Optional<UserProfile>> findUserProfile(String authId) {
        return RemoteCallHelper.withDefaultErrorHandling(userService.getOrMergeProfileByAuthId(authId));
    }

    @Override
    public Task<Optional<UserProfile>> findUserProfileByEmail(String userId) {
        return RemoteCallHelper.withDefaultErrorHandling(userService.getOrMergeProfileByUserId(userId));
    }

    @Override
    public Task<BackupUrlJson> getBackupDownloadUrl(String userId, String backupId) {
        return RemoteCallHelper.withDefaultErrorHandling(userService.getBackupDownloadUrl(userId, backupId));
    }

    @Override
    public Task<BackupInfoJson> getBackupUploadDetails(String userId) {
        return RemoteCallHelper.withDefaultErrorHandling(userService.getBackupUploadDetails(userId));
    }

    @Override
    public Task<WebAccountUrl> getWebAccountUrl() {
        return RemoteCallHelper.withDefaultErrorHandling(userService.getWebAccountUrl());
    }

    @Override
    public Task<Map<String, DeviceBackupsJson>> getDeviceBackups() {
        // The tracker's refresh and then onResume are called before the request, which passes the
        // constant 38102 and the platform string android.
        tracker.refresh();
        tracker.onResume();
        return RemoteCallHelper.withDefaultErrorHandling(userService.getBackups(38102, "android"));
    }

    @Override
    public Task<NotificationEvent> submitAccountUpdate(UserPublicProfile userProfile) {
        // The helper's task is retyped with cast to match the declared result type.
        return RemoteCallHelper.withDefaultErrorHandling(userService.updatePublicInfo(userProfile)).cast();
    }

    @Override
    public Task saveUserProfile(String authId, UserProfile userProfile) {
        // The auth id is first mapped to a user id through the resolver, and that id, not the auth
        // id, is sent with the profile.
        String userId = helper.resolve(authId);
        Task task = RemoteCallHelper.withDefaultErrorHandling(userService.updateUser(userId, userProfile));
        return task.continueWithTask(new VoidContinuation(task));
    }
}
