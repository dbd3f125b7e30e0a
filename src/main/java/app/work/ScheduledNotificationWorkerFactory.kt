/*
 * Builds a ScheduledNotificationWorker from a PushNotificationConfig parsed out of JSON. The
 * worker also gets the notification scheduler, the user storage and the analytics tracker. If the
 * JSON is missing or cannot be parsed, no worker is built.
 */
package app.work

import analytics.AnalyticsTracker
import android.content.Context
import androidx.work.WorkerParameters
import co.sylavik.app.work.worker.ScheduledNotificationWorker
import co.sylavik.shared.ruleengine.data.PushNotificationConfig
import co.sylavik.shared.util.JsonConverter
import app.notifications2.NotificationScheduler
import app.storage2.UserStorage

class ScheduledNotificationWorkerFactory(
    private val workDataStorage: WorkDataStorage,
    private val jsonMapper: JsonConverter,
    private val notificationManager: NotificationScheduler,
    private val userStorage: UserStorage,
    private val analytics: AnalyticsTracker
) : TypedWorkerFactory<ScheduledNotificationWorker>(ScheduledNotificationWorker::class) {

    override fun buildWorker(appContext: Context, workerParameters: WorkerParameters): ScheduledNotificationWorker? {
        val workerId = workerParameters.id.toString()
        // This is null when no string set was saved under this id.
        val workMap = workDataStorage.getWorkDataMap(workerId)

        // The config JSON comes from the entry stored under this worker's id, or from the work's
        // input data, where AndroidNotificationManager.scheduleConfig puts it.
        val notificationJson = workMap?.get("NOTIFICATION_KEY") ?: workerParameters.inputData.getString("NOTIFICATION_KEY")
        val config = notificationJson
            ?.let {
                try {
                    // Every exception from the converter is caught, so malformed JSON gives null
                    // instead of failing the factory.
                    jsonMapper.deserialize(it, PushNotificationConfig::class.java)
                } catch (e: Exception) {
                    null
                }
            }

        return config
            ?.let {
                // The saved entry for this id is removed once the config parses, even when the
                // JSON came from the input data.
                workDataStorage.prefs.edit().remove(workerId).apply()
                ScheduledNotificationWorker(appContext,
                    workerParameters,
                    it,
                    notificationManager,
                    userStorage,
                    analytics)
            }
    }
}
