package app.work

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import org.joda.time.DateTime
import java.util.UUID

/**
 * The scheduled work of the app: WorkManager's work and the data each work request keeps in
 * WorkDataStorage under its id (the worker factories read it back from there).
 */
class NotificationRepository(
    private val context: Context,
    private val workDataStorage: WorkDataStorage
) {

    fun getWorkManager(): WorkManager = WorkManager.getInstance(context)

    /** Blocks until WorkManager has answered the query. */
    fun getWorkInfos(query: WorkQuery): List<WorkInfo> = getWorkManager().getWorkInfos(query).get()

    fun getWorkData(workId: UUID): Map<String, String>? = workDataStorage.getWorkDataMap(workId.toString())

    /** Stores each entry as key and value joined by "::", the form getWorkDataMap reads. */
    fun putWorkData(workId: UUID, data: Map<String, String>) {
        workDataStorage.prefs.edit()
            .putStringSet(workId.toString(), data.map { (key, value) -> "$key::$value" }.toSet())
            .apply()
    }

    /** True while work under the unique name is waiting or running. */
    fun isWorkScheduled(uniqueWorkName: String): Boolean =
        getWorkManager().getWorkInfosForUniqueWork(uniqueWorkName).get()
            .any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.RUNNING }

    companion object {
        /** Prefix of the tag that carries a work request's due time, in epoch millis. */
        const val SCHEDULED_TIME_TAG_PREFIX = "SCHEDULED_TIME_"

        /** The due time tagged on the work; null when it carries none. */
        @JvmStatic
        fun getScheduledTime(workInfo: WorkInfo): DateTime? =
            workInfo.tags.firstOrNull { it.startsWith(SCHEDULED_TIME_TAG_PREFIX) }
                ?.removePrefix(SCHEDULED_TIME_TAG_PREFIX)
                ?.toLongOrNull()
                ?.let { DateTime(it) }
    }
}
