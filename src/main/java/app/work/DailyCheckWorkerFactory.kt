/*
 * Builds a DailyCheckWorker with the RitualSyncer and DailyCheckWorkManager given at construction.
 * No input data is read, so a worker is always returned once the class name matches.
 */
package app.work

import android.content.Context
import androidx.work.WorkerParameters
import app.dailycheck.RitualSyncer
import co.sylavik.app.work.worker.DailyCheckWorker
import scheduling.DailyCheckWorkManager

class DailyCheckWorkerFactory(
    private val dailyCheckManager: RitualSyncer,
    private val dailyCheckWorkManager: DailyCheckWorkManager
) : TypedWorkerFactory<DailyCheckWorker>(DailyCheckWorker::class) {

    override fun buildWorker(appContext: Context, workerParameters: WorkerParameters) =
        DailyCheckWorker(appContext, workerParameters, dailyCheckManager, dailyCheckWorkManager)
}
