/*
 * Holds one notification-scheduling request: a target device, a time and optional display content.
 */
package co.sylavik.app.data.source.remote

/**
 * Only timestamp and platform are non-nullable; the other seven fields may be null.
 */
data class ScheduleNotificationRequestBody(val notificationId: String?,
                                           val deviceRegId: String?,
                                           val timestamp: Long,
                                           val platform: String,
                                           val title: String?,
                                           val body: String?,
                                           val deeplink: String?,
                                           val sound: String?,
                                           val largeIcon: String?)
