package co.sylavik.app.data.source.remote

/**
 * Cancels one scheduled notification, by id and scheduled time.
 */
data class CancelNotificationRequestBody(val notificationId: String?,
                                         val timestamp: Long,
                                         val platform: String?)
