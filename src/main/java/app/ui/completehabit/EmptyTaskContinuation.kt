package app.ui.completehabit

import co.sylavik.shared.data.SkillLevel
import events.NotificationEvent
import tasks.Continuation
import tasks.Task
import tasks.TaskCompletionSource

/**
 * Kind 0: the end of the next skill level's download in CompleteHabitView.showRitualName. Its
 * outcome (an error, or done) is passed on to source, whose task the chain goes on with.
 */
class EmptyTaskContinuation(
    private val source: TaskCompletionSource<NotificationEvent>,
    private val kind: Int
) : Continuation<SkillLevel, Task<NotificationEvent>> {

    override fun then(task: Task<SkillLevel>): Task<NotificationEvent> {
        when (kind) {
            0 -> if (task.isFaulted) source.trySetError(task.error) else source.trySetResult(null)
            else -> throw IllegalArgumentException("Unknown continuation kind $kind")
        }
        return source.task
    }
}
