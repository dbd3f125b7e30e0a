/*
 * Locates, inside a RecyclerView, the item view that a tutorial step points at and broadcasts it
 * to registered listeners. attach stores the list and step, registers a debounced observer on the
 * adapter and resolves at once; later adapter changes re-run the same resolution after the
 * debounce. Resolution first maps the step's target type to an adapter position by scanning the
 * adapter's items with a matcher, then turns that position into a view, descending into a nested
 * list for tracked answer bubbles. The last result is cached in targetDetail, and listeners hear
 * only about changes.
 */
package co.sylavik.app.ui.tutorialstep.home

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.today.adapter.TodayAdapter
import app.today.cards.EditorialStackedCardButtonsViewHolder
import co.sylavik.shared.Ln
import co.sylavik.shared.util.RuntimeAssert
import home.items.CardData
import home.items.TodayEditorialStackedCardButtonsItem
import message.BubbleMessage
import helpers.BubbleCardMatcher
import helpers.ChallengeCardMatcher
import helpers.DebouncedObserver
import helpers.PositionMatcher
import target.TType

/**
 * View Provider for tutorial, that provides:
 * - which tutorial [step] is shown
 * - the target [View] that tutorial step relates to
 */

class TutorialTargetViewProvider {
    // recyclerView is where it contains the view.
    var recyclerView: RecyclerView? = null
    var adapter: RecyclerView.Adapter<*>? = null

    var step: BubbleMessage? = null
    /**
     * Last resolved target; a failed resolution leaves the previous value in place and notifies
     * nobody, so listeners never learn that a target vanished.
     */
    var targetDetail: TargetViewDetail? = null

    // Re-resolves the target, debounced, when the adapter data changes.
    val adapterObserver: DebouncedObserver = object : DebouncedObserver(100) {

        // Runs only after attach has set both recyclerView and step; before that it does nothing.
        override fun onDebounced() {
            val recyclerView = this@TutorialTargetViewProvider.recyclerView
            if (recyclerView != null) {
                val currentStep = step
                if (currentStep != null) {
                    resolveTarget(recyclerView, currentStep)
                }
            }
        }
    }

    val listeners: ArrayList<TargetViewListener> = ArrayList()

    /**
     * Called from [attach] and by the adapter observer.
     *
     * Locates the view of the step's target in [recyclerView] and notifies the listeners
     * when it changed. Logs an error when the target cannot be located.
     */
    private fun resolveTarget(recyclerView: RecyclerView, step: BubbleMessage) {
        val type = step.target
        val tracking = step.trackingName
        // For TARGET_ALL_HABIT the tracking name is read as an integer: "3" gives
        // PositionMatcher(3), while a null or non-numeric name such as "x" falls back to 0.
        val position: Int = when (type) {
            TType.TARGET_PICK_A_HABIT -> findItemPosition(recyclerView) { cardData: CardData -> cardData is TFewSuggestionsItem }
            TType.TARGET_ALL_HABIT -> findItemPosition(
                recyclerView,
                PositionMatcher(tracking?.toIntOrNull() ?: 0)
            )

            TType.TARGET_PROGRESS_HEADER -> findItemPosition(recyclerView) { cardData: CardData -> cardData is TTodayBubblesViewModel }
            TType.TARGET_ANSWER_BUBBLE -> findItemPosition(
                recyclerView,
                BubbleCardMatcher(step)
            )

            TType.TARGET_CHALLENGE_PROGRESS -> findItemPosition(
                recyclerView,
                ChallengeCardMatcher
            )

            else -> -1
        }
        // -1 stands both for unsupported target types and for targets that no adapter item
        // matched.
        if (position == -1) {
            Ln.e(
                "TutorialTargetViewProvider",
                "Step " + step.messageId + " with Target " + type + " cannot be located in the screen"
            )
            return
        }
        var foundView: View? = null
        // findViewHolderForAdapterPosition returns null when no view holder is laid out at that
        // position, for example when the item is scrolled off, leaving foundView null.
        when (type) {
            TType.TARGET_PICK_A_HABIT, TType.TARGET_ALL_HABIT, TType.TARGET_PROGRESS_HEADER, TType.TARGET_CHALLENGE_PROGRESS -> {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                if (viewHolder != null) {
                    foundView = viewHolder.itemView
                }
            }

            TType.TARGET_ANSWER_BUBBLE -> {
                if (tracking.isNullOrEmpty()) {
                    // no tracking id: the whole card is the target
                    val viewHolderAt = recyclerView.findViewHolderForAdapterPosition(position)
                    if (viewHolderAt != null) {
                        foundView = viewHolderAt.itemView
                    }
                } else {
                    foundView = findEditorialChildView(recyclerView, position, tracking)
                }
            }

            else -> {}
        }
        // Example: a cached detail of (view A, 4) and a new result of (A, 5) notifies; a new
        // result of (A, 4) does not.
        if (foundView != null) {
            val detail = targetDetail
            // notify only when the target view or its position changed
            if (detail == null || detail.view != foundView || detail.position != position) {
                val newDetail = TargetViewDetail(foundView, position)
                targetDetail = newDetail
                for (listener in listeners) {
                    listener.onTargetChanged(newDetail)
                }
            }
        }
    }

    /**
     * Attaches this provider to [recyclerView] and [step], observes the adapter of
     * [recyclerView] and resolves the target view.
     */
    fun attach(recyclerView: RecyclerView, step: BubbleMessage) {
        // If the adapter is null, no observer is registered because of the safe call below, and
        // the single resolution finds position -1 and logs an error.
        RuntimeAssert.assertNonNull(recyclerView.adapter, "Cannot find tutorial view if adapter is null")

        this.recyclerView = recyclerView
        this.step = step
        adapter = recyclerView.adapter
        adapter?.registerAdapterDataObserver(adapterObserver)
        resolveTarget(recyclerView, step)
    }

    @Suppress("UNCHECKED_CAST")
    private fun findEditorialChildView(
        recyclerView: RecyclerView,
        position: Int,
        tracking: String?
    ): View? {
        // The holder at the outer position is expected to be an editorial stacked card; no holder
        // at all yields null.
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
                as EditorialStackedCardButtonsViewHolder?
            ?: return null

        val parentItemView = holder.itemView
        val cardItems = (holder.item as TodayEditorialStackedCardButtonsItem).content.cards
        // The card's index in its content list doubles as the adapter position in the nested list:
        // cards with ids a, b, c and tracking "b" give targetPos 1.
        val targetPos = cardItems.indexOfFirst { it.cardId == tracking }
        if (targetPos == -1 || parentItemView !is ViewGroup) return null

        // Returns null when the card has no nested RecyclerView or it has no view holder for targetPos.
        return parentItemView.children
            .firstOrNull { it is RecyclerView }
            ?.let { it as RecyclerView }
            ?.findViewHolderForAdapterPosition(targetPos)
            ?.itemView
    }

    /**
     * Value equality over view and position, matching the fields resolveTarget compares before
     * notifying.
     */
    class TargetViewDetail(val view: View, val position: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TargetViewDetail) return false
            if (view != other.view) return false
            return position == other.position
        }

        override fun hashCode(): Int {
            var result = view.hashCode()
            result = 31 * result + position.hashCode()
            return result
        }

        override fun toString(): String {
            return "TargetViewDetail(view=$view, position=$position)"
        }
    }

    interface TargetViewListener {
        /**
         * The parameter is nullable, though resolveTarget only ever passes a freshly built
         * non-null detail.
         */
        fun onTargetChanged(target: TargetViewDetail?)
    }

    companion object {

        /**
         * Scans every item and keeps the last match, so matches at 2 and 5 yield 5; null items are
         * skipped, and any adapter that is not a TodayAdapter yields -1.
         */
        private fun findItemPosition(
            recyclerView: RecyclerView,
            itemMatcher: (CardData) -> Boolean
        ): Int {
            val adapter = recyclerView.adapter
            var position = -1
            if (adapter is TodayAdapter) {
                val todayAdapter: TodayAdapter = adapter
                for (i in 0 until todayAdapter.itemCount) {
                    val item = todayAdapter.getItem(i)
                    if (item != null && itemMatcher(item)) {
                        position = i
                    }
                }
            }
            return position
        }
    }
}
