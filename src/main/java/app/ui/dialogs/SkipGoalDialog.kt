/*
 * Builds a confirmation dialog for skipping a goal. Its footnote includes the skip count, and its
 * two buttons report to SkipGoalListener without dismissing the dialog themselves.
 */
package app.ui.dialogs

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.thefab.mind.R
import com.google.android.material.button.MaterialButton

class SkipGoalDialog(context: Context, val listener: SkipGoalListener, skipCount: Int) : AlertDialog(context, defaultStyle) {

	companion object {
		private val defaultStyle = 0
	}

	interface SkipGoalListener {
		fun onSkipGoalClick(dialog: SkipGoalDialog)
		fun onCancelClick(dialog: SkipGoalDialog)
	}

	init {

		val contentView = layoutInflater.inflate(R.layout.dialog_goal_skip, null)
		val skipPerJourneyExplanation = contentView.findViewById<TextView>(R.id.skipPerJourneyExplanation)!!
		// The count is passed as text into the footnote's format argument, so a skipCount of 3
		// fills it with "3".
		skipPerJourneyExplanation.text = this.context.getString(R.string.skip_goal_dialog_footnote, skipCount.toString())
		val skipGoalCta = contentView.findViewById<MaterialButton>(R.id.skipGoalCta)!!
		val cancelCta = contentView.findViewById<MaterialButton>(R.id.cancelCta)!!
		// Closing the dialog after either tap is left to the listener.
		skipGoalCta.setOnClickListener { listener.onSkipGoalClick(this) }
		cancelCta.setOnClickListener { listener.onCancelClick(this) }

		setView(contentView)
	}
}
