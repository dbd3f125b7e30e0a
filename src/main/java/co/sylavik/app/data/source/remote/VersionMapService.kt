/*
 * Declares the Retrofit API for version-map lookups; both calls carry the AuthRequired marker.
 */
package co.sylavik.app.data.source.remote

import co.sylavik.shared.feature.versioning.model.VersionMap
import co.sylavik.shared.feature.versioning.model.Versions

import retrofit2.http.GET
import retrofit2.http.Query

import auth.Authenticated as AuthRequired

import tasks.Task

interface VersionMapService {

    /**
     * Sends the target platform and version plus the caller's own as four query parameters; a null
     * platform string drops its parameter.
     */
    @AuthRequired
    @GET("versionMap/last")
    fun getLastVersionMap(@Query("platform") platform: String?, @Query("version") version: Long, @Query("callerPlatform") callerPlatform: String?,
                          @Query("callerVersion") callerVersion: Long): Task<VersionMap?>

    @AuthRequired
    @GET("versionMap/compatible")
    fun getCrossPlatformCompatibleVersions(@Query("platform") platform: String?, @Query("version") version: Long): Task<Versions?>
}
