/*
 * Lifts a view out of a Snackbar's way inside a CoordinatorLayout. It shifts the view's
 * translationY up by the part of the Snackbar that is currently on screen. It restores the view
 * when the Snackbar leaves.
 */
package co.sylavik.app.ui.views.behaviour

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import kotlin.math.min

class SnackbarAwareBehaviour(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<View>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Adjust the bubble position so it does not overlap with the Snackbar
        return if (dependency.visibility == View.VISIBLE) {
            // The visible part is the Snackbar's height minus how far it is still translated down.
            // A 144px Snackbar at translationY 0 gives -144. At translationY 144 (still off
            // screen) it gives 0. The min means the child is never pushed down.
            val translationY = min(0f, dependency.translationY - dependency.height)
            child.translationY = translationY
            true
        } else {
            // An invisible Snackbar leaves the child where it is, and false reports that nothing
            // moved.
            false
        }
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        // Clears the lift so the child returns to its laid-out position.
        child.translationY = 0f
    }

}
