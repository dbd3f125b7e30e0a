package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import kotlin.reflect.KClass

/**
 * A generic purpose Worker Factory to only implement what you need to build custom Workers for specific WorkManager tasks
 *
 * @property workerClass - Corresponding worker class
 */
abstract class TypedWorkerFactory<K : Worker>(
    private val workerClass: KClass<K>
) : WorkerFactory() {

    /**
     * Final, so every subclass keeps the class-name check. Returning null for other names lets
     * WorkManager fall back to another factory or to its default creation.
     */
    final override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = if (workerClassName == workerClass.qualifiedName) {
            buildWorker(appContext, workerParameters)
        } else {
            null
        }

    /**
     * May return null when the input is unusable. That null goes straight back to WorkManager.
     */
    abstract fun buildWorker(appContext: Context, workerParameters: WorkerParameters): K?
}
