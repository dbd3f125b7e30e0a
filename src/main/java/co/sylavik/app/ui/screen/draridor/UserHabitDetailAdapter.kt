package co.sylavik.app.ui.screen.draridor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import co.sylavik.app.R
import co.sylavik.shared.data.Ritual
import co.sylavik.shared.data.SkillLevel
import co.sylavik.shared.data.UserHabit
import co.sylavik.shared.util.BiCallback
import co.sylavik.shared.util.Callback
import co.sylavik.shared.util.ImmutablePair
import com.squareup.picasso.Picasso
import org.joda.time.LocalTime

/**
 * The habits of one ritual day in the ritual detail pager, each paired with whether it was done
 * that day. A row shows the habit's icon and name and its done button: on the current day the
 * button completes an open habit or unchecks a done one. Clicking a row opens the habit. While
 * shouldShowPushAlarmTip, a last row offers to set the ritual's alarm at alarmSecondOfDay.
 */
class UserHabitDetailAdapter(
    private val picasso: Picasso?,
    private val ritual: Ritual?,
    private val day: org.joda.time.DateTime,
    var userHabits: List<ImmutablePair<UserHabit, Boolean>>,
    private val alarmSecondOfDay: Int,
    private val isCurrentDay: Boolean,
    private val shouldShowPushAlarmTip: Boolean,
    private val habitCompleteListener: BiCallback<UserHabit, org.joda.time.DateTime>,
    private val habitUncheckListener: BiCallback<UserHabit, org.joda.time.DateTime>,
    private val habitClickListener: BiCallback<UserHabit, Int?>,
    private val goalLabelClickListener: BiCallback<SkillLevel, List<UserHabit>>,
    private val alarmSetClickListener: Callback
) : BaseAdapter() {

    private val hasAlarmTip: Boolean
        get() = shouldShowPushAlarmTip && isCurrentDay

    override fun getCount(): Int = userHabits.size + if (hasAlarmTip) 1 else 0

    override fun getItem(position: Int): Any? =
        if (position < userHabits.size) userHabits[position] else null

    override fun getItemId(position: Int): Long =
        if (position < userHabits.size) userHabits[position].first.id else -1L

    override fun getViewTypeCount(): Int = 2

    override fun getItemViewType(position: Int): Int = if (position < userHabits.size) 0 else 1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        if (position >= userHabits.size) {
            val tip = (convertView ?: inflater.inflate(R.layout.row_push_alarm_tip, parent, false)) as TextView
            tip.text = parent.context.getString(
                R.string.ritual_detail_push_alarm_tip,
                LocalTime.fromMillisOfDay(alarmSecondOfDay * 1000L).toString("HH:mm")
            )
            tip.setOnClickListener { alarmSetClickListener.invoke() }
            return tip
        }
        val view = convertView ?: inflater.inflate(R.layout.row_user_habit_detail, parent, false)
        val pair = userHabits[position]
        val userHabit = pair.first
        val done = pair.second == true
        val icon = view.findViewById<ImageView>(R.id.habitIcon)!!
        val iconUrl = userHabit.habit?.iconUrl
        if (picasso != null && !iconUrl.isNullOrEmpty()) {
            picasso.load(iconUrl).into(icon)
        } else {
            picasso?.cancelRequest(icon)
            icon.setImageDrawable(null)
        }
        view.findViewById<TextView>(R.id.habitName)!!.text = userHabit.name
        val doneButton = view.findViewById<ImageView>(R.id.habitDoneButton)!!
        doneButton.alpha = if (done) 1f else 0.3f
        doneButton.isEnabled = isCurrentDay
        doneButton.setOnClickListener {
            if (done) {
                habitUncheckListener.invoke(userHabit, day)
            } else {
                habitCompleteListener.invoke(userHabit, day)
                // The fragment refreshes the list only after an uncheck: a completed row shows its tick itself.
                userHabits = userHabits.mapIndexed { index, habit -> if (index == position) ImmutablePair(habit.first, true) else habit }
                notifyDataSetChanged()
            }
        }
        view.setOnClickListener { habitClickListener.invoke(userHabit, position) }
        return view
    }
}
