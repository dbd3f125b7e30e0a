package co.sylavik.app.data.source.remote

/**
 * Schedules an interaction for the device at timestamp (milliseconds since the epoch).
 */
data class ScheduleInteractionRequestBody(val interactionId: String?,
                                          val deviceRegId: String?,
                                          val timestamp: Long,
                                          val platform: String?)
