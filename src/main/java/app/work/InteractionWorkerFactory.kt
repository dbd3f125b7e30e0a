/*
 * Builds an InteractionSchedulerWorker from data saved in WorkDataStorage under the worker's id.
 * The INTERACTION_KEY entry is parsed from snake_case JSON into an Interaction, and the
 * CAMPAIGN_KEY entry becomes a flag passed to the worker.
 */
package app.work

import android.content.Context
import androidx.work.WorkerParameters
import co.sylavik.app.work.worker.InteractionSchedulerWorker
import co.sylavik.shared.ruleengine.Interaction
import co.sylavik.shared.ruleengine.manager.InteractionManager
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

class InteractionWorkerFactory(
    private val workDataStorage: WorkDataStorage,
    private val interactionManager: InteractionManager
) : TypedWorkerFactory<InteractionSchedulerWorker>(InteractionSchedulerWorker::class) {

    override fun buildWorker(appContext: Context, workerParameters: WorkerParameters): InteractionSchedulerWorker? {
        val workerId = workerParameters.id.toString()
        // This is null when nothing was saved for this id, and then no worker is built.
        val workMap = workDataStorage.getWorkDataMap(workerId)

        val notificationJson = workMap?.get("INTERACTION_KEY")
        val interaction = notificationJson
            ?.let {
                try {
                    gson.fromJson(it, Interaction::class.java)
                } catch (e: Exception) {
                    null
                }
            }


        return interaction
            ?.let { config ->
                val isFeedShowMoreInteraction = workMap?.get("CAMPAIGN_KEY").toBoolean()
                // The saved entry is removed only after the JSON parses, so a parse failure leaves
                // it in storage.
                workDataStorage.prefs.edit().remove(workerId).apply()
                InteractionSchedulerWorker(appContext,
                    workerParameters,
                    interactionManager,
                    config,
                    isFeedShowMoreInteraction)
            }
    }

    companion object {
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }
}
