/*
 * Builds an alert dialog that lists the user habits tied to a goal in a horizontal scroll view.
 * The title and body switch between singular and plural wording by habit count. Everything is
 * built in init, so the content is fixed once the dialog is constructed. Neither button dismisses
 * the dialog; both report to GoalDialogListener, which decides what happens next.
 */
package app.ui.dialogs

import android.widget.TextView
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.views.HabitsHorizontalScrollView
import co.sylavik.shared.data.UserHabit
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import androidx.appcompat.app.AlertDialog

class GoalRelatedHabitDialog(
    activity: BaseActivity,
    val listener: GoalDialogListener,
    picasso: Picasso,
    val goalUserHabits: List<UserHabit>
) : AlertDialog(activity, defaultTheme) {

	companion object {
		/**
		 * A theme of 0 lets AlertDialog take its default dialog theme from the activity.
		 */
		private val defaultTheme = 0
	}

	interface GoalDialogListener {
		fun onShowMyCurrentGoalClick(dialog: GoalRelatedHabitDialog, goalUserHabits: List<UserHabit>)
		fun onCloseClick(dialog: GoalRelatedHabitDialog)
	}

	init {

		val contentView = layoutInflater.inflate(R.layout.dialog_goal_related_habit, null)

		val habitsHorizontalScrollView = contentView.findViewById<HabitsHorizontalScrollView>(
				R.id.habitsHorizontalScrollView)!!
		val relatedHabitTitle = contentView.findViewById<TextView>(R.id.relatedHabitTitle)!!
		val relatedHabitExplanation = contentView.findViewById<TextView>(
				R.id.relatedHabitExplanation)!!

		// Only exactly one habit gets the singular text. An empty list falls into the plural
		// branch, as two or more habits do.
		val singleHabit = goalUserHabits.size == 1
		habitsHorizontalScrollView.setHabits(picasso, goalUserHabits)

		if (singleHabit) {
			relatedHabitTitle.setText(R.string.goal_related_habit_dialog_title)
			relatedHabitExplanation.setText(
					R.string.goal_related_habit_dialog_body)
		}
		else {
			relatedHabitTitle.setText(R.string.goal_related_habit_dialog_title_plural)
			relatedHabitExplanation.setText(
					R.string.goal_related_habit_dialog_body_plural)
		}

		val showMyCurrentGoalCta = contentView.findViewById<MaterialButton>(R.id.showMyCurrentGoalCta)!!
		val closeCta = contentView.findViewById<MaterialButton>(R.id.closeCta)!!
		// The listener gets the same list that was passed to the constructor.
		showMyCurrentGoalCta.setOnClickListener { listener.onShowMyCurrentGoalClick(this, goalUserHabits) }
		closeCta.setOnClickListener { listener.onCloseClick(this) }

		// The view is set during construction, so it is in place before the dialog is first shown.
		setView(contentView)
	}
}
