/*
 * Runs one scheduled rule-engine interaction and, when it repeats, schedules its next run.
 * Interactions already marked done, or whose exclusion condition evaluates to true, end right
 * away. Otherwise a "Scheduled Interaction Received" event is tracked, the interaction's condition
 * is checked with a blank triggered event, and only a repeating interaction gets a next DateTime
 * computed from its delay and handed to InteractionScheduler. Each step waits on its result with
 * get(), and every path inside the try returns success, so WorkManager never retries this work.
 */
package co.sylavik.app.work.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import analytics.Analytics
import app.backend.TaggedCallback
import app.syvalix.SwitchedCallback
import co.sylavik.shared.Ln
import co.sylavik.shared.ruleengine.Interaction
import co.sylavik.shared.ruleengine.TriggeredEvent
import co.sylavik.shared.ruleengine.manager.InteractionManager
import app.dispatch2.SwitchingHandler
import org.joda.time.DateTime
import app.zalnovo.InteractionScheduler
import onboarding4.SwitchCallback

class InteractionSchedulerWorker(
        context: Context,
        workerParams: WorkerParameters,
        val interactionManager: InteractionManager,
        val interaction: Interaction,
        val isPartOfCampaign: Boolean
) : Worker(context, workerParams) {
    companion object {
        private const val TAG = "InteractionSchedulerWorkerTag"
    }

    override fun doWork(): Result {
        Ln.v(TAG, "run scheduled interaction $interaction")
        // interactionState must be non-null; it is dereferenced before the try block.
        if (interactionManager.interactionState!!.isDone(interaction.id)) {
            return Result.success()
        }
        try {
            // The attempt's result is cast to Boolean; a non-Boolean result throws and lands in
            // the catch.
            if (result.Result.attempt(
                    SwitchedCallback(
                        2, interactionManager,
                        interaction.exclusionCondition, TriggeredEvent.BLANK
                    )
                )
                    .recover(TaggedCallback(interaction.exclusionCondition, 15) as functions.Continuation<Throwable, Any>)
                    .get() as Boolean
            ) {
                return Result.success() // This is used to skip this interaction from scheduling further tasks
            }
            val parameter = Analytics.EventProperties(
                "Id", interaction.id,
                "Source", "Push notification"
            )
            Analytics.trackEvent("Scheduled Interaction Received", parameter, true)
            // Blocks until the condition check finishes.
            interactionManager.checkCondition(interaction, TriggeredEvent.BLANK).get()
            // Only an interaction with limit 0, with no "triggeredEvent" in its condition or
            // action, and with com.google.common.base.Strings.isNullOrEmpty(delay) false is scheduled again.
            if (com.google.common.base.Strings.isNullOrEmpty(interaction.delay)
                || interaction.limit != 0 || (interaction.condition != null && interaction.condition.contains("triggeredEvent")
                        ) || interaction.action.contains("triggeredEvent")
            ) {
                return Result.success()
            }
            val delay = interaction.delay
            // Turns the delay string into the time of the next run; the cast fails into the catch
            // if the result is not a DateTime.
            val dateTime = result.Result.attempt(
                SwitchCallback(
                    5,
                    interactionManager,
                    delay
                )
            )
                .recover(TaggedCallback(delay, 14) as functions.Continuation<Throwable, Any>)
                .get() as DateTime
            // The scheduler's result is not used; get() only waits for it to finish.
            result.Result.attempt(
                InteractionScheduler(
                    interactionManager, dateTime, interaction, isPartOfCampaign
                )
            ).recover(SwitchingHandler(19) as functions.Continuation<Throwable, Any>).get()
            return Result.success()
        } catch (e: Exception) {
            // Logged under the interaction's own tag rather than TAG.
            Ln.wtf(InteractionManager.interactionTag(interaction), e, e.message)
            // Returns success even on failure, so a failing interaction is not rerun by
            // WorkManager.
            return Result.success()
        }
    }
}
