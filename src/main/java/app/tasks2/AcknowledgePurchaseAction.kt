package app.tasks2

import a10.a_2
import a10.c_2
import app.support3.CompletionForwarder
import events.NotificationEvent
import tasks.TaskCompletionSource as TaskCompletionSource3

/**
 * The given task is completed through a CompletionForwarder once the scope has run.
 */
class AcknowledgePurchaseAction(
  private val params: a_2,
  private val task: TaskCompletionSource3<NotificationEvent>
) : suspend (c_2) -> Unit {
  override suspend fun invoke(scope: c_2) {
    scope.a(params, CompletionForwarder(task, 2))
  }
}
