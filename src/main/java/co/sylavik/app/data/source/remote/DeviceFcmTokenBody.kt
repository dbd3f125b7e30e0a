package co.sylavik.app.data.source.remote

/**
 * Registers the device's messaging token with the backend.
 */
data class DeviceFcmTokenBody(val token: String?)
