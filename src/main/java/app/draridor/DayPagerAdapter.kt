/*
 * Pager adapter that gives each day its own page, holding either a habit list built by
 * UserHabitDetailAdapter or an empty-state panel. Days are kept in reverse of the order given.
 * Pages are built on demand in instantiateItem, which reads the current fields at that moment, so
 * a change to shouldShowPushAlarmTip only reaches pages built later. Because getItemPosition
 * returns POSITION_NONE, notifyDataSetChanged discards and rebuilds all pages.
 */
package app.draridor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.days.DayItem
import app.storage2.UserStorage
import app.ui.dialogs.ViewClickHandler
import app.ui.viewutil.setVisibleOrGone
import app.ui.viewutil.setVisibleOrInvisible
import co.thefab.mind.R
import co.sylavik.app.ui.screen.draridor.UserHabitDetailAdapter
import co.sylavik.shared.data.SkillLevel
import co.sylavik.shared.data.UserHabit
import co.sylavik.shared.util.BiCallback
import co.sylavik.shared.util.Callback
import com.squareup.picasso.Picasso
import databinding.FragmentRitualDetailDayViewBinding
import org.joda.time.DateTime

class DayPagerAdapter(
    profile: UserStorage?,
    picasso: Picasso?,
    dayItems: List<DayItem>,
    shouldShowPushAlarmTip: Boolean,
    habitCompleteListener: DrariDorActionListener,
    habitUncheckListener: DrariDorHabitListener,
    habitClickListener: DrariDorHabitActionListener,
    goalLabelClickListener: DrariDorSkillLevelListener,
    alarmSetClickListener: DrariDorActionRunnable,
    dateFormatter: DrariDorCallback?
) : PagerAdapter() {
    private val profile: UserStorage?
    private val picasso: Picasso?
    var dayItems: MutableList<DayItem>
        /**
         * The setter is private, so the list changes only through init or setDayItems, and both of
         * them reverse the given list.
         */
        private set
    /**
     * The constructor's DrariDor listener objects are stored under these callback types and passed
     * unchanged to every page's UserHabitDetailAdapter.
     */
    private val habitCompleteListener: BiCallback<UserHabit, DateTime>
    private val habitUncheckListener: BiCallback<UserHabit, DateTime>
    private val habitClickListener: BiCallback<UserHabit, Int?>
    private val goalLabelClickListener: BiCallback<SkillLevel, List<UserHabit>>
    private val alarmSetClickListener: Callback
    var shouldShowPushAlarmTip: Boolean
    @JvmField
    val dateFormatter: Callback?

    fun setDayItems(dayItems: List<DayItem>) {
        // This is the same reversal as in init, and notifyDataSetChanged then drops every existing
        // page.
        this.dayItems = dayItems.reversed().toMutableList()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return dayItems.size
    }

    override fun isViewFromObject(view: View, objectInstance: Any): Boolean {
        // instantiateItem returns the page's root view as its key, so an identity check matches a
        // page to its view.
        return view === objectInstance
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val dayItem = dayItems[position]
        val inflater = LayoutInflater.from(container.context)
        val b: FragmentRitualDetailDayViewBinding = FragmentRitualDetailDayViewBinding.inflate(
            inflater, container,
            false
        )
        // Each page gets its own adapter over that day's habits, with the alarm time passed as its
        // second-of-day value and with the shared listeners.
        val adapter = UserHabitDetailAdapter(
            picasso, dayItem.ritual, dayItem.date, dayItem.habits,
            dayItem.alarmTime.secondOfDay().get(), dayItem.isToday, shouldShowPushAlarmTip,
            habitCompleteListener, habitUncheckListener, habitClickListener,
            goalLabelClickListener, alarmSetClickListener
        )
        b.habitsList.setAdapter(adapter)
        // After the reversal, the first day passed in lands on the last page. Given [A, B, C], the
        // pages are C, B, A, and only A's list at position 2 gets the tag.
        if (position == dayItems.size - 1) {
            // Tag the habit list of the last page
            b.habitsList.setTag(R.id.today_habits_list)
        }
        // With no habits, the list is gone and the empty panel shows. The add button keeps its
        // space in the layout but becomes invisible when canAddHabit is false.
        val showHabits = !dayItem.habits.isEmpty()
        b.habitsList.setVisibleOrGone(showHabits)
        val todoHabitLayout = b.emptyState
        todoHabitLayout.emptyContainer.setVisibleOrGone(!showHabits)
        todoHabitLayout.addHabitButtonEmptyState.setVisibleOrInvisible(dayItem.canAddHabit)
        todoHabitLayout.addHabitButtonEmptyState.setOnClickListener(
            ViewClickHandler(
                this,
                29
            )
        )
        val context = container.context
        // Today and earlier days use different title and message strings. Both messages insert the
        // profile's display name, so profile must be non-null here or the !! throws.
        if (dayItem.isToday) {
            todoHabitLayout.emptyStateTitle.setText(context.getString(R.string.add_habit_title))
            todoHabitLayout.emptyStateMessage.setText(
                context.getString(
                    R.string.add_habit_empty_state,
                    profile!!.getDisplayName()
                )
            )
        } else {
            todoHabitLayout.emptyStateTitle.setText(
                context.getString(
                    R.string.add_habit_title_previous_days
                )
            )
            todoHabitLayout.emptyStateMessage.setText(
                context.getString(
                    R.string.add_habit_empty_state_previous_days,
                    profile!!.getDisplayName()
                )
            )
        }
        // The view is added to the container before it is returned, and destroyItem later removes
        // that same view.
        container.addView(b.root)
        return b.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // every page is rebuilt whenever the data set changes
        return PagerAdapter.POSITION_NONE
    }

    init {
        // reversing the order of the given days
        this.dayItems = dayItems.reversed().toMutableList()
        this.alarmSetClickListener = alarmSetClickListener
        this.shouldShowPushAlarmTip = shouldShowPushAlarmTip
        this.dateFormatter = dateFormatter
        this.profile = profile
        this.picasso = picasso
        this.habitCompleteListener = habitCompleteListener
        this.habitUncheckListener = habitUncheckListener
        this.habitClickListener = habitClickListener
        this.goalLabelClickListener = goalLabelClickListener
    }
}
