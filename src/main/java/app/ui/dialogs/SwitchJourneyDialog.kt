/*
 * Confirmation dialog for pausing a journey or for stopping or hosting a challenge. onCreate picks
 * its title, description and button labels from pausing, isHosted and beginType. Both buttons
 * dismiss the dialog. Only the negative button notifies anyone, through negativeListener, which
 * has to be set before the user taps for the call to happen.
 */
package app.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import co.thefab.mind.R
import app.challenge6.ChallengeJoinMode
import databinding.DialogSwitchJourneyBinding

class SwitchJourneyDialog(
    context: Context, val pausing: Boolean,
    val beginType: ChallengeJoinMode,
    val isHosted: Boolean
) : AlertDialog(context, defaultStyle) {

    /**
     * Called after dismiss with 0 as the which argument, so receivers should not match it against
     * DialogInterface button constants.
     */
    var negativeListener: DialogInterface.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The layout is inflated with no parent and then installed with setContentView, which
        // replaces AlertDialog's own content layout.
        val binding = DataBindingUtil
                .inflate<DialogSwitchJourneyBinding>(LayoutInflater.from(context),
                        R.layout.dialog_switch_journey, null,
                        false, null
                )


        // Branch order decides the text. pausing wins over everything, so pausing=true with
        // isHosted=true and JOIN still shows the pause wording.
        if (pausing) {
            binding.titleText.text = context.getString(R.string.pause_journey_dialog_title)
            binding.descriptionText.text = context.getString(R.string.pause_journey_dialog_description)
            binding.positiveButton.text = context.getString(R.string.pause_journey_dialog_positive_action)
            binding.negativeButton.text = context.getString(R.string.pause_journey_dialog_negative_action)
        } else if (isHosted && beginType == ChallengeJoinMode.JOIN) {
            binding.titleText.text = context.getString(R.string.stop_hosted_challenge_dialog_title)
            binding.descriptionText.text = context.getString(R.string.stop_hosted_challenge_dialog_description)
            binding.positiveButton.text = context
                    .getString(R.string.stop_hosted_challenge_dialog_positive_action)
            binding.negativeButton.text = context.getString(
                    R.string.stop_hosted_challenge_dialog_negative_action)
        } else if (isHosted && beginType === ChallengeJoinMode.HOST) {
            binding.titleText.text = context.getString(R.string.host_new_challenge_dialog_title)
            binding.descriptionText.text = context.getString(R.string.host_new_challenge_dialog_description)
            binding.positiveButton.text = context
                    .getString(R.string.host_new_challenge_dialog_positive_action)
            binding.negativeButton.text = context.getString(R.string.host_new_challenge_dialog_negative_action)
        } else {
            binding.titleText.text = context.getString(R.string.stop_challenge_dialog_title)
            binding.descriptionText.text = context.getString(R.string.stop_challenge_dialog_description)
            binding.positiveButton.text = context.getString(R.string.stop_challenge_dialog_positive_action)
            // This branch's negative label reuses the pause dialog's negative action string.
            binding.negativeButton.text = context
                    .getString(R.string.pause_journey_dialog_negative_action)
        }

        // The positive button only closes the dialog, and nothing in this class reports it to a
        // caller.
        binding.positiveButton.setOnClickListener { dismiss() }

        binding.negativeButton.setOnClickListener { view ->
            dismiss()
            // dismiss runs first, so the listener is called on a dialog that is already closing.
            negativeListener?.onClick(this@SwitchJourneyDialog, 0)
        }
        setContentView(binding.root)
    }

    companion object {

        private val defaultStyle: Int = 0
    }
}
