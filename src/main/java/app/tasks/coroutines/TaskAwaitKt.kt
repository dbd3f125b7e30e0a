/*
 * Suspends until a Play services Task finishes and returns its result. A task that is already
 * complete is settled at once without suspending, and its exception is checked before
 * cancellation. Otherwise TaskCompletionListener resumes the coroutine, invoked through
 * DirectExecutor on the thread that completes the task.
 */
package app.tasks.coroutines

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T : Any?> await(task: Task<T>): T? {
    if (task.isComplete) {
        val e = task.exception
        return if (e == null) {
            if (task.isCanceled) {
                throw CancellationException("Task $task was cancelled normally.")
            } else {
                task.result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cancellableContinuation ->
        task.addOnCompleteListener(DirectExecutor, TaskCompletionListener(cancellableContinuation))
    }
}
