/*
 * Request body that wraps a list of ScheduleNotificationRequestBody items under notifications.
 */
package co.sylavik.app.data.source.remote

data class BatchScheduleNotificationRequestBody(val notifications: List<ScheduleNotificationRequestBody>)
