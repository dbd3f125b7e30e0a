/*
 * Waits on downloadTraining(trainingId) and returns success when it finishes. On any exception it
 * logs the training id and returns retry, so WorkManager runs the work again under the request's
 * backoff policy instead of failing it.
 */
package co.sylavik.app.work.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.download.TrainingDownloadManager
import co.sylavik.shared.Ln
import co.sylavik.shared.util.MiscUtils

private const val TAG = "TrainingDownloadWorkerTag"

/**
 * Downloads the training identified by [trainingId].
 */
class TrainingDownloadWorker(
    context: Context,
    workerParams: WorkerParameters,
    val trainingId: String,
    val trainingDownloadManager: TrainingDownloadManager
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        try {
            MiscUtils.getResult(trainingDownloadManager.downloadTraining(trainingId))
            return Result.success()
        } catch (e: Exception) {
            Ln.e(TAG, e, "Failed to download training [id: $trainingId]")
            return Result.retry()
        }
    }
}
