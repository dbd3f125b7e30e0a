package reminders

import android.content.DialogInterface
import app.ui.dialogs.GoalAcceptDialog
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity
import co.sylavik.shared.data.Habit
import co.sylavik.shared.data.Ritual

/**
 * Confirms a reminder dialog by kind. Kind 1: the coaching screen's dialog; the ritual's alarm is
 * set to the time picked in the dialog and the coaching's habit is added to the ritual
 * (CoachingPresenterBase.saveDailyProgress).
 */
class RitualReminderCallback(
    private val activity: CoachingAudioActivity,
    private val dialog: GoalAcceptDialog,
    private val ritual: Ritual,
    private val habit: Habit,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (kind) {
            // The time is read at click time, so the user's last choice in the dialog is used.
            1 -> activity.presenter.saveDailyProgress(dialog.hour, dialog.minute, habit, ritual)
            else -> throw IllegalArgumentException("Unknown reminder callback kind $kind")
        }
    }
}
