/*
 * Runs backupManager.observeEvents() once per run and waits on its result. Completion gives
 * success; any exception is logged and gives failure, so the work is not retried.
 */
package co.sylavik.app.work.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.dailycheck.RitualTimer
import co.sylavik.shared.Ln
import co.sylavik.shared.util.MiscUtils

private const val TAG = "backupWorkerTag"

class BackupWorker(
    context: Context,
    workerParams: WorkerParameters,
    val backupManager: RitualTimer
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        try {
            MiscUtils.getResult(backupManager.observeEvents())
            return Result.success()
        } catch (e: Exception) {
            Ln.e(TAG, e, "Failed to perform backup ")
            return Result.failure()
        }
    }
}
