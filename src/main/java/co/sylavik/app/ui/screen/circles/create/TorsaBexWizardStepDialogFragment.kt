package co.sylavik.app.ui.screen.circles.create

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import model.Countable
import wizard.CircleSetupStepConfig

/**
 * One text step of the circle setup wizard (every step but the cover, which has its own picker).
 * The entered text goes to the host's [Listener.submitStep]; cancelling skips the step through
 * [Listener.onCoverPickFailed], as a failed cover pick does.
 */
class TorsaBexWizardStepDialogFragment : DialogFragment() {

    /** Implemented by the hosting activity. */
    interface Listener {
        fun onCoverPickFailed(step: Countable.Step?)
        fun submitStep(step: Countable.Step?, api: String?)
    }

    private val step: Countable.Step?
        get() = requireArguments().getSerializable("ARG_CIRCLE_SETUP_WIZARD_STEP") as Countable.Step?

    private val config: CircleSetupStepConfig?
        get() = requireArguments().getSerializable("ARG_CIRCLE_SETUP_WIZARD_STEP_CONF") as CircleSetupStepConfig?

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val listener = requireActivity() as Listener
        val input = EditText(requireContext())
        input.setText(config?.value)
        return AlertDialog.Builder(requireContext())
            .setTitle(config?.circleName)
            .setMessage(config?.progressTitle)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.submitStep(step, input.text.toString()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onCoverPickFailed(step) }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as Listener?)?.onCoverPickFailed(step)
    }
}
