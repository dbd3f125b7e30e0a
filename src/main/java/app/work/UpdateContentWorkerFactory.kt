/*
 * Builds an UpdateContentWorker for each matching request with the DravoVioSyncScheduler given at
 * construction; no input data is read.
 */
package app.work

import android.content.Context
import androidx.work.WorkerParameters
import app.sync7.DravoVioSyncScheduler
import co.sylavik.app.work.worker.UpdateContentWorker

class UpdateContentWorkerFactory(
    private val syncScheduler: DravoVioSyncScheduler
) : TypedWorkerFactory<UpdateContentWorker>(UpdateContentWorker::class) {

    override fun buildWorker(appContext: Context, workerParameters: WorkerParameters) =
        UpdateContentWorker(appContext, workerParameters, syncScheduler)
}
