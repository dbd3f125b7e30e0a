package co.sylavik.app.ui.tutorialstep.home

import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.view.ancestors
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.today2.TodayFragment
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.main.MainActivity
import co.sylavik.shared.util.RuntimeAssert
import helpers.DebouncedObserver

class TutorialViewOpacityModifier(
    val tutorialTargetViewProvider: TutorialTargetViewProvider,
    val activity: BaseActivity
) {
    var animator: AnimatorSet? = null
    var isObserving = false

    /**
     * The lazies below cast activity to MainActivity, so any other activity fails on first use.
     */
    init {
        RuntimeAssert.assertTrue(
            activity is MainActivity,
            "TutorialViewOpacityModifier must be attached to Fragment on MainActivity"
        )
    }

    var alpha = 1f
    /**
     * Lazy, so the navigator and today fragment are looked up on first use rather than at
     * construction.
     */
    val mainActivityLazy = lazy { (activity as MainActivity).navigationRouter!! }
    val todayFragmentLazy = lazy { mainActivityLazy.value.homeFragment }
    var modifiedViews: HashSet<View> = HashSet()

    val adapterObserver = object : DebouncedObserver(150) {
        override fun onDebounced() {
            // Alpha is applied only strictly between 0 and 1. Values of 0 or 1 leave the views
            // untouched.
            if (alpha > 0f && alpha < 1f) {
                for (v in collectExemptViews()) {
                    v.alpha = alpha
                }
            }
        }
    }

    fun collectExemptViews(): Set<View> {
        val todayFragment: TodayFragment = todayFragmentLazy.value
        val recyclerView = todayFragment.cardList
        val rootLayout = mainActivityLazy.value.rootLayout as ViewGroup
        // With no target, returns an empty set and leaves modifiedViews unchanged.
        val targetDetail = tutorialTargetViewProvider.targetDetail ?: return emptySet()
        val highlightedView = targetDetail.view
        // List of parents of the target view
        val parentViewOfHighlightedView = highlightedView.ancestors

        val parents = HashSet<ViewParent>()

        parentViewOfHighlightedView.toCollection(parents)

        val parentViewsNotContainingTarget: Set<View> = rootLayout.children
            .filter { children -> parents.firstOrNull { it == children } == null }
            .toHashSet()

        /**
         * Collect the item views of the RecyclerView holding the Target View,
         * except the Target View and the item holding it.
         */
        val onScreenViews = HashSet<View>()
        (highlightedView.parent as? RecyclerView ?: recyclerView)
            .apply {
                layoutManager?.let { layoutManager ->
                    for (i in 0 until layoutManager.itemCount) {
                        val viewHolder = findViewHolderForAdapterPosition(i) ?: continue
                        // View does not override equals, so this excludes the target view object
                        // itself and the item views holding it.
                        if (highlightedView != viewHolder.itemView && parents.none { it == viewHolder.itemView }) {
                            onScreenViews.add(viewHolder.itemView)
                        }
                    }
                }
            }

        /**
         * When recyclerView is not the direct parent of the Target View,
         * collect its item views that aren't ancestors of the Target View.
         */
        val offScreenParents = HashSet<View>()

        // Only when the target is nested below a cardList item rather than being one. The item
        // holding it is then an ancestor and is left out.
        if (highlightedView.parent != recyclerView) {
            recyclerView.layoutManager?.let { layoutManager ->
                for (i in 0 until layoutManager.itemCount) {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(i) ?: continue
                    val isParent = highlightedView.ancestors.indexOfFirst {
                        // the item view is one of the ancestors of the Target View
                        (viewHolder.itemView as? ViewParent) == it
                    } >= 0

                    if (!isParent) {
                        offScreenParents.add(viewHolder.itemView)
                    }
                }
            }
        }

        // Set union, so a view in several groups appears once.
        val exemptions = (parentViewsNotContainingTarget + (onScreenViews + offScreenParents))
        with(mainActivityLazy.value.tutorialHelper.binding) {
            // Replaces modifiedViews with the exemptions plus the toolbar and the top image view,
            // and returns the same set.
            modifiedViews = (exemptions + toolbar + todayFragmentLazy.value.binding.topImageWrapper.topImageContainer).toHashSet()
        }
        return modifiedViews
    }
}
