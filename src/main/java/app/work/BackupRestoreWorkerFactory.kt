/*
 * Builds a BackupRestoreWorker from work input data. It reads the BACKUP_DATA entry as a boxed
 * byte array, turns it back into a BackupData object with Java serialization, and passes that
 * object to the worker along with the RestoreController.
 */
package app.work

import android.content.Context
import androidx.work.WorkerParameters
import backup.restore.RestoreController
import co.sylavik.app.work.worker.BackupRestoreWorker
import co.sylavik.shared.feature.backup.domain.model.BackupData
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream

class BackupRestoreWorkerFactory(
    private val backupRestoreUseCase: RestoreController
) : TypedWorkerFactory<BackupRestoreWorker>(BackupRestoreWorker::class) {

    override fun buildWorker(appContext: Context, workerParameters: WorkerParameters): BackupRestoreWorker? {
        val bytes = (workerParameters.inputData.keyValueMap["BACKUP_DATA"]
                as? Array<Byte>)?.toByteArray()
        val backupData = try {
            bytes?.let { (ObjectInputStream(ByteArrayInputStream(it)).readObject() as BackupData) }
        } catch (e: IOException) {
            null
        }

        return backupData?.let {
            BackupRestoreWorker(
                appContext,
                workerParameters,
                it,
                backupRestoreUseCase
            )
        }
    }
}
