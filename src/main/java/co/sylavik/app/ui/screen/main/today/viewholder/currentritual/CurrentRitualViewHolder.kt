package co.sylavik.app.ui.screen.main.today.viewholder.currentritual

import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import app.home.HomePresenter
import app.routine.cards.DraviDorViewState
import co.sylavik.app.R
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder
import home.items.CurrentRitualItem
import ritual.RitualListener

/**
 * The current ritual's card of the today list (CurrentRitualView): its habits and its goal's
 * habit, each ticked through the presenter, and its progress. Details and completion go to the
 * presenter's ritual actions; a dismissal takes the card out of the list.
 */
class CurrentRitualViewHolder(
    parent: ViewGroup,
    presenter: HomePresenter
) : BaseViewHolder<CurrentRitualItem>(CurrentRitualView(parent.context, null), presenter), RitualListener {

    init {
        (itemView as CurrentRitualView).setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    override fun bind(item: CurrentRitualItem) {
        super.bind(item)
        val view = itemView as CurrentRitualView
        view.viewModel = DraviDorViewState(
            ritualName = item.source.name,
            ritualType = item.source.type,
            warnToCompleteMessage = item.label,
            goalItem = item.activeRitual,
            habitItems = item.entries,
            launchRitualConfig = item.stage,
            ritualVideoUri = null,
            ritualHeaderRes = 0,
            ritualBackgroundColor = Color(ContextCompat.getColor(view.context, R.color.theme_primary)),
            animate = false
        )
        view.listener = this
    }

    override fun onCompleteRitual() {
        item?.let { presenter.openRitual(it) }
    }

    override fun onHabitSelected(habitId: String) {
        item?.let { presenter.openRitualWith(it, habitId) }
    }

    /** The goal's row marks the goal's habit (the first not done today), as the presenter finds it. */
    override fun onGoalSelected() {
        item?.let { presenter.openRitualEdit(it) }
    }

    override fun onRitualDismiss() {
        item?.let { adapter?.hide(it) }
    }

    override fun onRitualDetails() {
        item?.let { presenter.openNote(it) }
    }
}
