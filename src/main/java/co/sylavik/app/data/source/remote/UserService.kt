/*
 * Declares the user-account HTTP API as a Retrofit interface. It covers profile reads, merges and
 * updates, device token registration, cancelling scheduled events, and device backup listing plus
 * upload and download details. Each method returns a Task wrapping the decoded response. Most
 * methods carry the AuthRequired marker, and three of them set fallbackToAnonymousAccount to
 * false. The one updateUser overload without the marker passes its Authorization header
 * explicitly.
 */
package co.sylavik.app.data.source.remote

import co.sylavik.shared.data.UserProfile
import co.sylavik.shared.data.UserPublicProfile as UserPublicProfile
import co.sylavik.shared.data.source.remote.model.functionapi.WebAccountUrl
import co.sylavik.shared.feature.backup.data.BackupInfoJson
import co.sylavik.shared.feature.backup.data.BackupUrlJson
import co.sylavik.shared.feature.backup.data.DeviceBackupsJson
import co.sylavik.shared.feature.backup.data.NewBackupJson

import java.util.Optional

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import auth.Authenticated as AuthRequired

import events.NotificationEvent

import tasks.Task

interface UserService {

    @AuthRequired
    @GET("users/profile/webAccountUrl")
    fun getWebAccountUrl(): Task<WebAccountUrl>

    /**
     * Both getOrMerge methods call the same endpoint and differ only in which query parameter
     * names the other user.
     */
    @AuthRequired
    @GET("users/getOrMergeProfile")
    fun getOrMergeProfileByAuthId(@Query("otherUserAuthId") otherUserAuthId: String): Task<Optional<UserProfile?>>

    @AuthRequired
    @GET("users/getOrMergeProfile")
    fun getOrMergeProfileByUserId(@Query("otherUserId") otherUserId: String): Task<Optional<UserProfile?>>

    @AuthRequired
    @GET("users/profile")
    fun getUserByAuthId(): Task<UserProfile?>

    @AuthRequired(fallbackToAnonymousAccount = false)
    @POST("users/profile")
    fun updateUser(@Body userProfile: UserProfile?): Task<Void?>

    @AuthRequired(fallbackToAnonymousAccount = false)
    @POST("users/publicInfo")
    fun updatePublicInfo(@Body userPublicProfile: UserPublicProfile?): Task<Void?>

    /**
     * Retrofit requires deviceId to be non-null, since it fills the {deviceId} path segment.
     */
    @AuthRequired
    @POST("users/devices/{deviceId}/fcmToken")
    fun updateDeviceFcmToken(@Path("deviceId") deviceId: String?,
                             @Body token: DeviceFcmTokenBody?): Task<Void?>

    /**
     * Overloads updateUser on the same path without the AuthRequired marker, so the caller
     * supplies the Authorization header; Retrofit omits the header when authToken is null.
     */
    @POST("users/profile")
    fun updateUser(@Header("Authorization") authToken: String?,
                   @Body userProfile: UserProfile?): Task<Void?>

    @AuthRequired(fallbackToAnonymousAccount = false)
    @POST("users/cancelScheduledEvents")
    fun cancelScheduledEvents(): Task<NotificationEvent?>

    @AuthRequired
    @POST("users/devices/v2/{deviceId}/backup")
    fun addBackup(@Path("deviceId") deviceId: String?,
                  @Body backupJson: NewBackupJson?): Task<NotificationEvent?>

    /**
     * A null platform drops that query parameter, while versionCode is always sent.
     */
    @AuthRequired
    @GET("users/devices/v2/backups")
    fun getBackups(@Query("version") versionCode: Int,
                   @Query("platform") platform: String?): Task<Map<String, DeviceBackupsJson?>?>

    @AuthRequired
    @GET("users/devices/v2/{deviceId}/backup/downloadUrl")
    fun getBackupDownloadUrl(@Path("deviceId") deviceId: String?,
                             @Query("backupFileName") backupFileName: String?): Task<BackupUrlJson?>

    @AuthRequired
    @GET("users/devices/v2/{deviceId}/backup/uploadDetails")
    fun getBackupUploadDetails(@Path("deviceId") deviceId: String?): Task<BackupInfoJson?>
}
