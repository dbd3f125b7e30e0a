/*
 * Holds one error report, carrying message, tag and stacktrace text with platform and version
 * strings.
 */
package co.sylavik.app.data.source.remote

/**
 * All eight fields are nullable.
 */
data class SendErrorRequestBody(val id: String?,
                                val message: String?,
                                val tag: String?,
                                val platform: String?,
                                val rcVersion: String?,
                                val errorMessage: String?,
                                val stacktrace: String?,
                                val appVersion: String?)
