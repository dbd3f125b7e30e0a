/*
 * Declares the remote calls for the account profile, the web account link and per-device backups.
 * Most calls return a Task that completes later, while clearSession, getUserId and initialize
 * return directly, and getUserId gives an Optional instead of a nullable string. A backup is
 * addressed by a user id plus a backup file id, and getDeviceBackups returns its results in a map
 * keyed by string.
 */
package co.sylavik.shared.data.source.remote;

import co.sylavik.shared.data.UserProfile;
import co.sylavik.shared.data.UserPublicProfile;
import co.sylavik.shared.data.source.remote.model.functionapi.WebAccountUrl;
import co.sylavik.shared.feature.backup.data.BackupInfoJson;
import co.sylavik.shared.feature.backup.data.BackupUrlJson;
import co.sylavik.shared.feature.backup.data.DeviceBackupsJson;
import co.sylavik.shared.feature.backup.data.NewBackupJson;

import events.NotificationEvent;

import java.util.Map;
import java.util.Optional;

import tasks.Task;

public interface AccountBackupApi {

    Task<NotificationEvent> submitAccountUpdate(UserPublicProfile userProfile);

    Task<BackupInfoJson> getBackupUploadDetails(String userId);

    Task<BackupUrlJson> getBackupDownloadUrl(String userId, String backupFileId);

    Task<WebAccountUrl> getWebAccountUrl();

    Task<Map<String, DeviceBackupsJson>> getDeviceBackups();

    Task<NotificationEvent> addBackup(String userId, NewBackupJson newBackupJson);

    Task<Void> deleteBackup(String userId, String backupFileId);

    Task<Void> updateUserProfile(UserProfile profile);

    Task<UserProfile> getUserProfile();

    /**
     * Returns a raw Task, so the caller decides how to read its result.
     */
    Task saveUserProfile(String userId, UserProfile userProfile);

    void clearSession();

    Optional<String> getUserId();

    Task<Optional<UserProfile>> findUserProfile(String userIdOrEmail);

    Task<Optional<UserProfile>> findUserProfileByEmail(String userIdOrEmail);

    /**
     * Called once at start, after Firebase is initialised.
     */
    void initialize();
}
