/*
 * Runs a single restore of backupData as a foreground job, showing progress in an ongoing
 * notification (id 256704) and ending with a success or failure notification under id 513408.
 * doWork adds progressListener to the restore use case before waiting on startRestore, and removes
 * it on both the success and the failure path. The lock and inProgress flag are shared between
 * doWork and the listener's onProgress: once doWork clears inProgress, later progress reports no
 * longer update the foreground notification. Only the first attempt restores; reruns fail at once.
 */
package co.sylavik.app.work.worker

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import co.sylavik.shared.feature.backup.domain.model.BackupData
import co.sylavik.app.R
import co.sylavik.app.ui.screen.backup.BackupRestoreActivity
import co.sylavik.app.ui.screen.main.MainActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.data.source.remote.ApiException
import co.sylavik.shared.task.AggregateException
import co.sylavik.shared.util.MiscUtils
import androidx.core.app.NotificationCompat.Builder
import androidx.core.app.NotificationManagerCompat
import backup.restore.RestoreController as RestoreUseCase
import androidx.work.ForegroundInfo

private const val TAG = "BackupRestoreWorkerTag"

class BackupRestoreWorker(
    val context: Context,
    workerParams: WorkerParameters,
    val backupData: BackupData,
    val backupRestoreUseCase: RestoreUseCase
) : Worker(context, workerParams) {

    /**
     * Guards inProgress, which is read by onProgress on whatever thread reports progress and
     * written by doWork.
     */
    private val lock = Object()
    private var inProgress = true

    private val notifier = NotificationManagerCompat.from(applicationContext)

    override fun doWork(): Result {
        // Clear the previous result notification
        notifier.cancel(null, 513408)
        // Any rerun of this work request fails without restoring again.
        if (runAttemptCount > 0) {
            return Result.failure()
        }
        synchronized(lock) {
            if (inProgress) {
                // Puts the worker in the foreground at 0% before the restore starts.
                setForegroundAsync(createForegroundInfo(0))
            }
        }
        var errorText: String? = null
        // Added before startRestore so progress reported early in the restore still reaches the
        // notification.
        backupRestoreUseCase.progressListeners.add(progressListener)
        try {
            // Waits for the restore task to finish; any exception thrown here goes to the failure
            // branch.
            MiscUtils.getResult(backupRestoreUseCase.startRestore(backupData))
            synchronized(lock) {
                // Cleared under the lock, so a concurrent onProgress either finishes its update
                // first or skips it; the ongoing notification is not refreshed after this point.
                inProgress = false
            }
            backupRestoreUseCase.progressListeners.remove(progressListener)
            showCompletionNotification()
            return Result.success()
        } catch (e: Exception) {
            synchronized(lock) {
                inProgress = false
            }
            backupRestoreUseCase.progressListeners.remove(progressListener)
            errorText = applicationContext.getString(R.string.backup_restore_journey_failed_short)
            val builder = Builder(applicationContext, "persistentNotification")
            builder.setTicker(errorText)
            builder.setContentText(errorText)
            builder.setSmallIcon(R.drawable.ic_launch_ritual_white)
            builder.setAutoCancel(true)
            // Tapping the failure notification reopens BackupRestoreActivity with the same
            // backupData. Request code -1 is also used by the progress notification, and
            // FLAG_UPDATE_CURRENT updates the extras of that matching PendingIntent.
            val intent = Intent(applicationContext, BackupRestoreActivity::class.java)
            intent.putExtra("backup", backupData)
            builder.setContentIntent(PendingIntent.getActivity(
                applicationContext, -1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ))
            val notification = builder.build()
            // Without POST_NOTIFICATIONS nothing is shown, but the run still fails.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED
            ) {
                notifier.notify(
                    null, 513408,
                    notification
                )
            }
            // Logged after the notification is posted.
            logError(e)
            return Result.failure()
        }
    }

    /**
     * Only onProgress acts; completion and errors are handled by doWork through the result of
     * startRestore.
     */
    private val progressListener = object : RestoreUseCase.RestoreListener {

        override fun onProgress(progress: Int) {
            synchronized(lock) {
                if (inProgress) {
                    setForegroundAsync(createForegroundInfo(progress))
                }
            }
        }

        override fun onComplete() {
        }

        override fun onError(e: Exception?, shouldRetry: Boolean) {
        }
    }

    /**
     * The progress bar is indeterminate while the text carries the percentage, e.g. progress 42
     * gives the progress string followed by " 42%". The notification is ongoing so the user cannot
     * dismiss it while the work runs.
     */
    private fun createForegroundInfo(progress: Int): ForegroundInfo {
        val text = applicationContext.getString(R.string.backup_restore_journey_progress_short)
        val builder = Builder(applicationContext, "persistentNotification")
        builder.setTicker(text)
        builder.setContentText("$text $progress%")
        builder.setSmallIcon(R.drawable.ic_launch_ritual_white)
        builder.setProgress(0, 0, true)
        builder.setOngoing(true)
        val intent = Intent(applicationContext, BackupRestoreActivity::class.java)
        intent.putExtra("backup", backupData)
        builder.setContentIntent(PendingIntent.getActivity(
            applicationContext, -1, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ))
        val notification = builder.build()
        return ForegroundInfo(
            256704, notification, 0
        )
    }

    private fun showCompletionNotification() {
        val text = applicationContext.getString(R.string.backup_restore_journey_completed_short)
        // These flags clear the existing task and start MainActivity fresh when the completion
        // notification is tapped.
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }
        val builder = Builder(applicationContext, "persistentNotification")
        builder.setTicker(text)
        builder.setContentText(text)
        builder.setSmallIcon(R.drawable.ic_launch_ritual_white)
        builder.setAutoCancel(true)
        builder.setContentIntent(PendingIntent.getActivity(
            applicationContext, -1, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ))
        val notification = builder.build()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            == PackageManager.PERMISSION_GRANTED
        ) {
            notifier.notify(
                null, 513408,
                notification
            )
        }
    }

    companion object {
        /**
         * Recurses through AggregateException's inner throwables and logs each one that is not an
         * ApiException, so an aggregate of an ApiException and an IOException logs only the
         * IOException.
         */
        private fun logError(e: Throwable?) {
            if (e is AggregateException) {
                for (innerError in e.innerThrowables) {
                    logError(innerError)
                }
            } else if (e !is ApiException) {
                Ln.e(TAG, e, "error running backup restore")
            }
        }
    }
}
