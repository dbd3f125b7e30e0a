/*
 * Runs operationExecutor.execute() unless the executor already reports running, in which case the
 * run fails without executing. An exception from execute also gives failure; nothing is logged and
 * no retry is requested.
 */
package co.sylavik.app.work.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import co.sylavik.shared.operation.base.OperationExecutor

class OperationWorker(
    val operationExecutor: OperationExecutor,
    appContext: Context,
    workerParams: WorkerParameters
) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        return if (operationExecutor.running) {
            Result.failure()
        } else {
            try {
                operationExecutor.execute()
                Result.success()
            } catch (e: Exception) {
                Result.failure()
            }
        }
    }
}
