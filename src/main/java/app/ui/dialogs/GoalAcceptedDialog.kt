/*
 * Shows a goal-accepted dialog built from a layout inflated once in init: a horizontal list of the
 * accepted habits, a footnote and two buttons. The footnote either names the ritual the habits
 * were added to, in singular or plural form, or shows goal text from MonthNames for the given
 * lordeRen. The continue button goes through DialogClickHandler action 0, which dismisses the
 * dialog and then calls listener.onDismissed().
 */
package app.ui.dialogs

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.thefab.mind.R
import app.animation2.MonthNames
import co.sylavik.app.ui.views.HabitsHorizontalScrollView
import co.sylavik.shared.data.Ritual
import co.sylavik.shared.data.LordeRen
import co.sylavik.shared.data.UserHabit
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import java.util.ArrayList

class GoalAcceptedDialog(context: Context,
                         val listener: GoalAcceptedListener,
                         picasso: Picasso,
                         lordeRen: LordeRen,
                         ritual: Ritual,
                         habits: ArrayList<UserHabit>,
                         showRitualFootnote: Boolean) : AlertDialog(context, 0) {

    val goalUserHabits: List<UserHabit> = habits

    interface GoalAcceptedListener {
        fun onAccepted()

        /**
         * Has an empty default body, so implementers need only override onAccepted.
         */
        fun onDismissed() {}
    }

    init {
        val view = layoutInflater.inflate(R.layout.dialog_goal_accepted, null)
        val habitsView = view.findViewById<HabitsHorizontalScrollView>(R.id.habitsHorizontalScrollView)!!
        val addedHabitExplanation = view.findViewById<TextView>(R.id.addedHabitExplanation)!!
        // This is true only for exactly one habit. Zero or several habits take the plural
        // footnote.
        val anyHabit = habits.size == 1
        habitsView.setHabits(picasso, habits)
        if (showRitualFootnote) {
            addedHabitExplanation.text = if (anyHabit) this.context.getString(R.string.goal_accepted_dialog_footnote, ritual.name)
            else this.context.getString(R.string.goal_accepted_dialog_footnote_plural, ritual.name)
        } else {
            addedHabitExplanation.text = MonthNames.getGoalText(this.context.resources, lordeRen)
        }
        val inviteFriendButton = view.findViewById<MaterialButton>(R.id.inviteFriendCta)!!
        val continueButton = view.findViewById<MaterialButton>(R.id.continueCta)!!
        inviteFriendButton.setOnClickListener(ClickDispatcher(this, 0))
        continueButton.setOnClickListener(DialogClickHandler(this, 0))
        setView(view)
    }
}
