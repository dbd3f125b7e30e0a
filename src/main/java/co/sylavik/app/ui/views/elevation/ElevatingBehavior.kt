/*
 * A CoordinatorLayout behaviour for a content view that insets its scrollable descendants by the
 * height of a sibling anchor. The anchor is any sibling whose behaviour is ElevatedBehavior.
 * layoutDependsOn records the anchor. onDependentViewChanged forces a full rescan when the anchor
 * or its height changes. onLayoutChild rescans on each layout. collectElevatable finds new scroll
 * containers using cached child counts. updateElevation then picks an Elevation strategy per
 * container. It also hands elevation to the anchor when exactly one container is visible.
 */
package co.sylavik.app.ui.views.elevation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.sylavik.app.ui.screen.skilllevel.SkillLevelDismissListener
import co.sylavik.app.ui.views.TopImageRecyclerViewWrapper
import text.StringUtils
import app.ui.viewutil.isEffectivelyVisible

class ElevatingBehavior : CoordinatorLayout.Behavior<View> {

    /**
     * The height seen on the last dependency change. It is compared against the live height to
     * detect resizes.
     */
    private var anchorHeight = 0
    private var anchorView: View? = null
    /**
     * Every container found since the last reset. The set keeps insertion order and drops
     * duplicates. It is cleared only on anchor change or detach.
     */
    private val elevatedViews = LinkedHashSet<ViewGroup>()
    /**
     * Child counts keyed by viewKey. A group is rescanned only if its count differs from the
     * stored value.
     */
    private val childCounts = LinkedHashMap<String, Int>()

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Direct children of a CoordinatorLayout carry CoordinatorLayout.LayoutParams. If several
        // siblings match, the last one checked becomes the anchor.
        val params = dependency.layoutParams as CoordinatorLayout.LayoutParams
        if (!child.isInEditMode && params.behavior is ElevatedBehavior) {
            anchorView = dependency
            return true
        }
        return false
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (child is ViewGroup) {
            var needsRefresh = false
            if (anchorView != dependency) {
                anchorView = dependency
                anchorHeight = dependency.height
                needsRefresh = true
            } else if (anchorHeight != dependency.height) {
                anchorHeight = dependency.height
                needsRefresh = true
            }
            // Clearing both caches makes collectElevatable treat every group as new. Insets are
            // then reapplied for the new height. Returning false says the child's own position did
            // not change.
            if (needsRefresh) {
                childCounts.clear()
                elevatedViews.clear()
                updateElevation(child)
            }
        }
        return false
    }

    override fun onDetachedFromLayoutParams() {
        anchorView = null
        anchorHeight = 0
        childCounts.clear()
        elevatedViews.clear()
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        if (child is ViewGroup) {
            updateElevation(child)
        }
        return false
    }

    private fun collectElevatable(depth: Int, group: ViewGroup): List<ViewGroup> {
        // Example: a group stored with 3 children returns nothing while it still has 3. Adding a
        // fourth child makes it rescan. Any group with no entry is always scanned.
        val needsUpdate = childCounts.containsKey(viewKey(group))
                && (childCounts[viewKey(group)] != group.childCount)
                || !childCounts.containsKey(viewKey(group))

        if (!needsUpdate) {
            return emptyList()
        }

        // The count is stored before classifying. A matched container returns itself without
        // visiting its children, and an unchanged parent hides changes deeper down.
        childCounts[viewKey(group)] = group.childCount

        return when {
            group is RecyclerView -> listOf(group)
            group is NestedScrollView -> listOf(group)
            group is SwipeRefreshLayout -> listOf(group)
            group is AbsListView -> listOf(group)
            // A ComposeView counts as a container only as the child itself or its direct child.
            // Deeper ComposeViews are walked like other groups.
            group is ComposeView && depth <= 1 -> listOf(group)
            group is WebView -> listOf(group)
            else -> group.children
                .map { child ->
                    if (child is ViewGroup) {
                        collectElevatable(depth + 1, child)
                    } else {
                        emptyList()
                    }
                }
                .flatten()
                .toList()
        }
    }

    private fun updateElevation(group: ViewGroup) {
        if (group.isInEditMode) {
            return
        }
        // toelevate holds only newly found views. Insets are applied to all tracked views, so
        // earlier ones follow height changes.
        val toelevate = collectElevatable(depth = 0, group = group)
        elevatedViews += toelevate
        val copy = elevatedViews.toList()
        // Adjust insets
        anchorView?.let {
            val anchorHeight = it.height
            for (view in copy) {
                val elevator: Elevation = when (view) {
                    null -> NoopElevation()
                    is TopImageRecyclerViewWrapper -> TopImageElevation(view)
                    is SwipeRefreshLayout -> MarginElevation(view)
                    is ComposeView -> MarginElevation(view)
                    is WebView -> MarginElevation(view)
                    else -> PaddingElevation(view)
                }
                // Writing only on mismatch matters because padding and layout-param changes
                // request a new layout. That layout calls back into this method, and the second
                // pass then finds nothing to change.
                if (elevator.needsTopInset(anchorHeight)) {
                    elevator.setTopInset(anchorHeight)
                } else if (elevator.isFixedInset()) {
                    elevator.setTopInset(0)
                }
            }
        }
        // Delegate elevation to anchor if single view present
        anchorView?.let {
            val anchor = it
            // Visibility is judged against the content group. Zero or several visible containers
            // means the anchor receives nothing.
            val elevatable = elevatedViews
                .filter { view -> view.isEffectivelyVisible(group) }
            if (elevatable.size == 1) {
                val viewToElevate = elevatable.first()
                val params = it.layoutParams as CoordinatorLayout.LayoutParams
                // This cast relies on the anchor still carrying ElevatedBehavior, as
                // layoutDependsOn checked.
                val behaviour = params.behavior as ElevatedBehavior
                behaviour.applyElevation(viewToElevate, anchor)
            }
        }

        if (toelevate.any { it is ComposeView }) {
            // Posting defers the listener until the current layout pass has finished on the UI
            // thread.
            group.post(SkillLevelDismissListener(group, 7))
        }
    }


    companion object {

        fun viewKey(view: View): String {
            // The identity hash keeps views that share an id, or have no id, apart.
            return "${view.id}|${view.hashCode()}"
        }
    }

    interface Elevation {
        /**
         * Set top inset
         */
        fun setTopInset(topMargin: Int)

        /**
         * @return true if this view requires adjusting top inset
         */
        fun needsTopInset(anchorHeight: Int): Boolean

        /**
         * @return true if the view has a fixed inset than cannot change, like with an image at top of a recyclerview
         */
        fun isFixedInset(): Boolean = false
    }

    class NoopElevation : Elevation {
        override fun needsTopInset(anchorHeight: Int): Boolean = false
        override fun setTopInset(topMargin: Int) = Unit
    }

    class MarginElevation(
        private val view: ViewGroup
    ) : Elevation {

        override fun setTopInset(topMargin: Int) {
            // Null params throw IllegalArgumentException. Any other params type fails the cast.
            val params = view.layoutParams as FrameLayout.LayoutParams?
                ?: throw IllegalArgumentException("Currently SwipeRefreshLayout is supported only as a child of FrameLayout")
            params.topMargin = topMargin
            // Reassigning the params is what makes the new margin take effect and requests a
            // layout.
            view.layoutParams = params
        }

        override fun needsTopInset(anchorHeight: Int): Boolean {
            val params = view.layoutParams as FrameLayout.LayoutParams?
                ?: throw IllegalArgumentException("Currently SwipeRefreshLayout is supported only as a child of FrameLayout")
            return params.topMargin != anchorHeight
        }
    }

    class PaddingElevation(
        private val view: ViewGroup
    ) : Elevation {

        override fun setTopInset(topMargin: Int) {
            // Only the top padding changes; the other sides are kept.
            view.setPadding(view.paddingLeft, topMargin, view.paddingRight, view.paddingBottom)
        }

        override fun needsTopInset(anchorHeight: Int): Boolean {
            return view.paddingTop != anchorHeight
        }
    }

    class TopImageElevation(
        private val wrapper: TopImageRecyclerViewWrapper
    ) : Elevation {
        override fun setTopInset(topMargin: Int) {
            wrapper.setPadding(wrapper.paddingLeft, topMargin, wrapper.paddingRight, wrapper.paddingBottom)
        }

        override fun isFixedInset(): Boolean {
            // A fixed inset exists only while the image is shown with nonzero top padding.
            return wrapper.isTopImageShown() && wrapper.paddingTop > 0
        }

        override fun needsTopInset(anchorHeight: Int): Boolean {
            // No anchor inset is requested while the top image is shown.
            return !wrapper.isTopImageShown() && wrapper.paddingTop != anchorHeight
        }
    }
}
