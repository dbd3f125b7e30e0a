/*
 * Request body that wraps a list of CancelNotificationRequestBody items under notifications.
 */
package co.sylavik.app.data.source.remote

data class BatchCancelNotificationRequestBody(val notifications: List<CancelNotificationRequestBody>)
