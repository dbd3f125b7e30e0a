/*
 * Builds a TrainingDownloadWorker for the training id found in the TRAINING_ID_KEY input string,
 * passing the TrainingDownloadManager along.
 */
package app.work

import android.content.Context
import androidx.work.WorkerParameters
import app.download.TrainingDownloadManager
import co.sylavik.app.work.worker.TrainingDownloadWorker

class TrainingDownloadWorkerFactory(
    private val trainingDownloadManager: TrainingDownloadManager
) : TypedWorkerFactory<TrainingDownloadWorker>(TrainingDownloadWorker::class) {

    override fun buildWorker(appContext: Context, workerParameters: WorkerParameters): TrainingDownloadWorker? {
        val inputData = workerParameters.inputData
        val trainingId = inputData.getString("TRAINING_ID_KEY")
        // Without that id the factory returns null and creates no worker.
        return trainingId?.let {
            TrainingDownloadWorker(appContext, workerParameters, it, trainingDownloadManager)
        }
    }
}
