/*
 * Handles a scheduled push notification firing: it cancels the config with the notification
 * scheduler, then, when the config has an id, records that id in the "receivedPushIds" preference
 * set and logs a "Push Received" analytics event. A config with a null id is only cancelled. The
 * result is always success.
 */
package co.sylavik.app.work.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import analytics.Analytics
import analytics.AnalyticsTracker
import co.sylavik.shared.ruleengine.data.PushNotificationConfig
import app.notifications2.NotificationScheduler
import app.storage2.UserStorage

class ScheduledNotificationWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    val pushNotification: PushNotificationConfig,
    val notificationManager: NotificationScheduler,
    val userStorage: UserStorage,
    val analytics: AnalyticsTracker
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        notificationManager.cancelConfig(pushNotification)
        val id = pushNotification.id
        if (id != null) {
            userStorage.preferences.let { preferences ->
                val pushIds = preferences.getStringSet("receivedPushIds", HashSet<String>())
                // A duplicate id is not written again, but the analytics event below is still
                // tracked on every run.
                if (!pushIds.contains(id)) {
                    pushIds.add(id)
                    preferences.putStringSet("receivedPushIds", pushIds)
                }
            }

            analytics.trackEventLogged(
                "Push Received",
                Analytics.EventProperties(
                    "Id",
                    id
                )
            )
        }
        return Result.success()
    }
}
