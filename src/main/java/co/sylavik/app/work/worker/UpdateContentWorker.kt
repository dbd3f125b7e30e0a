/*
 * Waits on syncScheduler.checkMinorVersion() to trigger a sync of updated content. Failures are
 * logged at debug level and returned as retry, so WorkManager reruns the job with backoff; success
 * comes only when the check completes without throwing.
 */
package co.sylavik.app.work.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.sync7.DravoVioSyncScheduler
import co.sylavik.shared.Ln
import co.sylavik.shared.util.MiscUtils

private const val TAG = "UpdateContentWorkerTag"

class UpdateContentWorker(
    context: Context,
    workerParams: WorkerParameters,
    val syncScheduler: DravoVioSyncScheduler
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        try {
            Ln.d(TAG, "running trigger sync of updated content")
            MiscUtils.getResult(syncScheduler.checkMinorVersion())
            return Result.success()
        } catch (e: Exception) {
            Ln.d(TAG, e, "Failed to trigger sync of updated content")
            return Result.retry()
        }
    }
}
