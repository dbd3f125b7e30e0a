/*
 * Passes a finished Task on to a suspended coroutine. An exception resumes it with failure, and it
 * is checked first, so a failed task is reported as a failure. A cancelled task cancels the
 * continuation; any other task resumes it with its result.
 */
package app.tasks.coroutines

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation

internal class TaskCompletionListener<T>(private val continuation: CancellableContinuation<T?>) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        val exception = task.exception
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }
}
