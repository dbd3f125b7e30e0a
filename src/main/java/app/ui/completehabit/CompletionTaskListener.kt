package app.ui.completehabit

import android.content.DialogInterface
import events.NotificationEvent
import tasks.TaskCompletionSource

/**
 * Kind 0: the positive button of the goal dialog of CompleteHabitView.showRitualName when no
 * download is needed. The dialog's source is done, and the view exits as after a download.
 */
class CompletionTaskListener(
    private val kind: Int,
    private val source: TaskCompletionSource<NotificationEvent>,
    private val view: CompleteHabitView
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                source.trySetResult(null)
                view.exitAction?.invoke()
            }
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
