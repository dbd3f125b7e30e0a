package co.sylavik.app.ui.screen

import android.os.Handler
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.whenStarted

/**
 * Posts a runnable delayed, but only executes it if the fragment is added and its view is
 * attached to the window.
 */
fun Fragment.postDelayedOnHandler(handler: Handler?, delay: Long, runnable: Runnable?) {
    // With a null handler the runnable is silently dropped.
    if (handler == null) return
    val safeFragment = this
    // The fragment may be detached or its view gone by the time the delay elapses. Checking view
    // for null first keeps requireView from throwing.
    handler.postDelayed({
        // Safe check if this fragment is currently added to an activity and attached to a view.
        if (safeFragment.isAdded
            && (safeFragment.view != null && ViewCompat.isAttachedToWindow(safeFragment.requireView()))
        ) {
            runnable?.run()
        }
    }, delay)
}

fun Fragment.postDelayedOnView(v: View?, delay: Long, runnable: Runnable?){
    // With a null view the runnable is silently dropped.
    if (v == null) return
    val safeFragment = this
    v.postDelayed({
        // Safe check if this fragment is currently added to an activity and attached to a view.
        if (safeFragment.isAdded
            && (safeFragment.view != null && ViewCompat.isAttachedToWindow(safeFragment.requireView()))
        ) {
            runnable?.run()
        }
    }, delay)
}

/**
 * Suspends until the fragment is started, then returns its activity.
 */
suspend fun Fragment.requireActivityStarted(): FragmentActivity = lifecycle.whenStarted {
    // This runs only once the lifecycle is at least STARTED, so requireActivity does not throw
    // here.
    requireActivity()
}
