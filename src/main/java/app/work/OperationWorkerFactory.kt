/*
 * Builds an OperationWorker whose executor is chosen by the exact JOB_TAG string in the input
 * data. The three executors are lazy providers, so only the one a tag selects is fetched.
 */
package app.work

import android.content.Context
import androidx.work.WorkerParameters
import co.sylavik.app.work.worker.OperationWorker
import co.sylavik.shared.Ln
import co.sylavik.shared.operation.base.OperationExecutor
import dagger.Lazy as LazyProvider

/**
 * This factory creates an [OperationWorker] with the operation executor that matches the job tag.
 */
class OperationWorkerFactory(
    private val regularOperationExecutorLazy: LazyProvider<OperationExecutor>,
    private val highOperationExecutorLazy: LazyProvider<OperationExecutor>,
    private val syncOperationExecutorLazy: LazyProvider<OperationExecutor>
) : TypedWorkerFactory<OperationWorker>(OperationWorker::class) {

    override fun buildWorker(appContext: Context, workerParameters: WorkerParameters): OperationWorker? {
        val inputData = workerParameters.inputData
        // For example, "OperationJob_HIGH" selects the high executor; a missing tag, or one with
        // different letter case, falls to the else branch.
        return when (inputData.getString("JOB_TAG")) {
            "OperationJob_REGULAR" -> OperationWorker(regularOperationExecutorLazy.get(), appContext, workerParameters)
            "OperationJob_HIGH" -> OperationWorker(highOperationExecutorLazy.get(), appContext, workerParameters)
            "OperationJob_SYNC" -> OperationWorker(syncOperationExecutorLazy.get(), appContext, workerParameters)
            else -> {
                // An unsupported tag is logged and gives null, so this factory builds no worker
                // for it.
                Ln.e(TAG, "createOperationWorker() method called with unsupported job tag: ${inputData.getString("JOB_TAG")}")
                null
            }
        }
    }

    companion object {
        private const val TAG = "OperationWorkerFactory"
    }
}
