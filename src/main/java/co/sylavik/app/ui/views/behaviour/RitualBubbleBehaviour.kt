/*
 * Makes a bubble view swipe-dismissable and keeps it above a Snackbar. It does the second part by
 * passing the three CoordinatorLayout dependency callbacks to a SnackbarAwareBehaviour it holds.
 * Only RitualBubble instances react to swipes, and only from start to end.
 */
package co.sylavik.app.ui.views.behaviour

import android.content.Context
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import co.sylavik.app.ui.views.RitualBubble
import com.google.android.material.behavior.SwipeDismissBehavior

class RitualBubbleBehaviour(context: Context) : SwipeDismissBehavior<View>() {

    /**
     * The helper is built without attributes. It holds no state, so passing the callbacks through
     * it gives the same result as inheriting its logic.
     */
    private val snackbarBehaviour = SnackbarAwareBehaviour(context, null)

    init {
        setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END)

        // These are fractions of the view's width. The bubble stays fully opaque for the first 80%
        // of the swipe and fades to transparent by the full width.
        setStartAlphaSwipeDistance(0.8F)
        setEndAlphaSwipeDistance(1F)

    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return snackbarBehaviour.layoutDependsOn(parent, child, dependency)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return snackbarBehaviour.onDependentViewChanged(parent, child, dependency)
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        return snackbarBehaviour.onDependentViewRemoved(parent, child, dependency)
    }

    /**
     * Any other view given this behaviour ignores swipe gestures, though it still follows the
     * Snackbar offset.
     */
    override fun canSwipeDismissView(view: View): Boolean {
        return view is RitualBubble
    }


}
