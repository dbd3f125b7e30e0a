package audiocoaching

import android.content.DialogInterface
import app.ui.util.MessageDialogBuilder
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity
import coachingcard.CoachingCardModel

/**
 * Buttons of the coaching screen's mute dialog. The positive button (which MessageDialogBuilder
 * reports through onCancel) mutes this coaching's notifications, as the notifications menu item
 * does; the negative one only closes the dialog.
 */
class MuteNotificationsClickListener(
    private val activity: CoachingAudioActivity,
    private val coaching: CoachingCardModel,
) : MessageDialogBuilder.DialogCallbacks() {

    override fun onCancel(dialog: DialogInterface) {
        activity.presenter.disableNotifications(coaching.type(), coaching.position())
    }
}
