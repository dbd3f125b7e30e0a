package app.work

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import co.sylavik.app.work.worker.InteractionSchedulerWorker
import co.sylavik.shared.ruleengine.Interaction
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

/**
 * Schedules interactions as unique one-time work: one InteractionSchedulerWorker per interaction,
 * due at the given time, tagged with its unique work name, its campaign group and its due time.
 */
class NotificationWorkManager(@JvmField val repository: NotificationRepository) {

    /** Replaces work already scheduled for the interaction; a due time in the past runs at once. */
    fun schedule(dateTime: DateTime, interaction: Interaction, isRedScreenCampaign: Boolean) {
        val uniqueWorkName = getUniqueWorkName(interaction.id)
        val delayMillis = maxOf(0L, dateTime.millis - System.currentTimeMillis())
        val request = OneTimeWorkRequest.Builder(InteractionSchedulerWorker::class.java)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .addTag(uniqueWorkName)
            .addTag(CAMPAIGN_TAG_PREFIX + isRedScreenCampaign)
            .addTag(NotificationRepository.SCHEDULED_TIME_TAG_PREFIX + dateTime.millis)
            .build()
        // Stored before the enqueue, so the worker factory finds the interaction under the id.
        repository.putWorkData(request.id, mapOf(INTERACTION_KEY to gson.toJson(interaction), CAMPAIGN_KEY to isRedScreenCampaign.toString()))
        repository.getWorkManager().enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, request)
    }

    companion object {
        const val INTERACTION_KEY = "INTERACTION_KEY"
        const val CAMPAIGN_KEY = "CAMPAIGN_KEY"
        const val CAMPAIGN_TAG_PREFIX = "CAMPAIGN_TAG_"

        /** Same field naming as InteractionWorkerFactory's reader. */
        @JvmField
        val gson: Gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        @JvmStatic
        fun getUniqueWorkName(interactionId: String): String = "InteractionSchedulerWorkerTag_$interactionId"
    }
}
