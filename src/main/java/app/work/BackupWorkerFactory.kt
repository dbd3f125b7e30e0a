/*
 * Builds a BackupWorker for each matching request, passing the RitualTimer this factory holds;
 * nothing is read from the work parameters.
 */
package app.work

import android.content.Context
import androidx.work.WorkerParameters
import app.dailycheck.RitualTimer
import co.sylavik.app.work.worker.BackupWorker

class BackupWorkerFactory(
    private val backupManager: RitualTimer
) : TypedWorkerFactory<BackupWorker>(BackupWorker::class) {

    override fun buildWorker(appContext: Context, workerParameters: WorkerParameters): BackupWorker =
        BackupWorker(appContext, workerParameters, backupManager)
}
