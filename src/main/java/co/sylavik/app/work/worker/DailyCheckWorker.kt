/*
 * Runs the daily check, then requests a reschedule of itself through
 * dailyCheckWorkManager.schedule(true) after a 1000 ms delayed task. The finally block runs on
 * success and on failure alike, so the reschedule is requested either way.
 */
package co.sylavik.app.work.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.dailycheck.RitualSyncer
import co.sylavik.shared.Ln
import tasks.Task as Task2
import scheduling.DailyCheckWorkManager

class DailyCheckWorker(
        context: Context,
        workerParams: WorkerParameters,
        val dailyCheckManager: RitualSyncer,
        val dailyCheckWorkManager: DailyCheckWorkManager
) : Worker(context, workerParams) {
    companion object {
        private const val TAG = "DailyCheckWorkerTag"
    }

    override fun doWork(): Result {
        try {
            Ln.d(TAG, "Running doDailyCheck()")
            dailyCheckManager.doDailyCheck()
            return Result.success()
        } catch (e: Exception) {
            // The exception is neither logged nor rethrown.
            return Result.failure()
        } finally {
            Task2.delay(
                1000L
            )
                .makeVoid().continueWith {
                    dailyCheckWorkManager.schedule(true)
                }
        }
    }
}
