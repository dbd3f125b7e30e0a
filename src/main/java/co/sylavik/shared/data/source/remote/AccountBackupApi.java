package co.sylavik.shared.data.source.remote;

import co.sylavik.shared.data.UserProfile;
import co.sylavik.shared.data.UserProfile2;
import co.sylavik.shared.data.source.remote.model.functionapi.WebAccountUrl;
import co.sylavik.shared.feature.backup.data.BackupInfoJson;
import co.sylavik.shared.feature.backup.data.BackupUrlJson;
import co.sylavik.shared.feature.backup.data.DeviceBackupsJson;
import co.sylavik.shared.feature.backup.data.NewBackupJson;

import events.NotificationEvent;

import java.util.Map;
import java.util.Optional;

import tasks.Task2;

public interface AccountBackupApi {

    Task2<NotificationEvent> submitAccountUpdate(UserProfile2 userProfile);

    Task2<BackupInfoJson> getBackupUploadDetails(String userId);

    Task2<BackupUrlJson> getBackupDownloadUrl(String userId, String backupFileId);

    Task2<WebAccountUrl> getWebAccountUrl();

    Task2<Map<String, DeviceBackupsJson>> getDeviceBackups();

    Task2<NotificationEvent> addBackup(String userId, NewBackupJson newBackupJson);

    Task2<Void> deleteBackup(String userId, String backupFileId);

    Task2<Void> updateUserProfile(UserProfile profile);

    Task2<UserProfile> getUserProfile();

    Task2 saveUserProfile(String userId, UserProfile userProfile);

    /**
     * Synchronous, with no task to wait on.
     */
    void clearSession();

    /**
     * Synchronous, unlike the task-based calls. The Optional may be empty.
     */
    Optional<String> getUserId();

    /**
     * Accepts a user id or an email as the argument. The task's Optional may be empty.
     */
    Task2<Optional<UserProfile>> findUserProfile(String userIdOrEmail);

    /**
     * Takes the same parameter name as findUserProfile, but this lookup is by email.
     */
    Task2<Optional<UserProfile>> findUserProfileByEmail(String userIdOrEmail);
}
