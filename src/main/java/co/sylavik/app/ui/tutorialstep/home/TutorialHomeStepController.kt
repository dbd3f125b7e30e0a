/*
 * Runs the home-screen tutorial overlays on top of the main activity's window. Views are added
 * straight to the decor view and found again by tag: a full-screen "blockView" that takes touches,
 * and a ComposeView tagged "tutorialStep" that holds the bubble. applyStepState dims surrounding
 * views and wires target callbacks when a bubble appears. dismissStep undoes that work for the
 * step in currentStep, fades the overlay out and clears currentStep. Lazy fields reach the home
 * fragment and its presenter through MainActivity, so they throw on first use with any other
 * activity.
 */
package co.sylavik.app.ui.tutorialstep.home

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import animation.AnimationInterpolators
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.main.MainActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.util.RuntimeAssert
import co.sylavik.shared.mvp.tabs.domain.model.Tab
import app.home.HomePresenter
import message.BubbleMessage
import message.OverlayMessage
import app.today2.TodayFragment
import app.privolin.PrivoLinPosition
import tutorialsteps.EndActionAnimatorListener
import tutorialsteps.RemoveOverlayAction
import tutorialsteps.TargetViewReadyCallback
import app.ui.viewutil.fadeOut

class TutorialHomeStepController(
        val targetViewProvider: TutorialTargetViewProvider,
        private val viewOpacityManager: TutorialViewOpacityModifier,
        private val activity: BaseActivity
) {

    interface ClickListener {
        fun onClick()
    }

    init {
        RuntimeAssert.assertTrue(activity is MainActivity,
                "TutorialHomeStepController must be attached to Fragment on MainActivity")
    }

    /**
     * These lazy values are chained: tutorialState needs todayFragment, which needs the navigation
     * router. The !! throws if the router is still null on first access, and each resolved value
     * is then kept for the controller's lifetime.
     */
    private val rootLayout = lazy { (activity as MainActivity).navigationRouter!! }
    private val todayFragmentDelegate = lazy { rootLayout.value.getHomeFragment() }
    private val tutorialStateDelegate = lazy { todayFragment.presenter }

    val tutorialState: HomePresenter get() = tutorialStateDelegate.value
    val todayFragment: TodayFragment get() = todayFragmentDelegate.value

    var currentStep: OverlayMessage? = null
    /**
     * Starts as an empty animator so dismissStep can cancel it even when no pulse was started.
     */
    var pulseAnimator = ObjectAnimator()
    val pendingListeners: MutableSet<Any> = LinkedHashSet()

    /**
     * A second call finds the tagged view and adds nothing. The clickable, focusable block view
     * fills the decor view as its last child and takes touches meant for the views below. If the
     * decor view isn't a ViewGroup, crashInDebug is called and nothing is added.
     */
    fun addBlockView() {
        val rootView = activity.window.decorView as? ViewGroup

        if (rootView == null) {
            RuntimeAssert.crashInDebug("Root view cannot be null")
        }

        val rootViewFinal = rootView
        if (rootViewFinal?.findViewWithTag<View?>("blockView") == null) {
            val blockView = View(activity)
            blockView.tag = "blockView"
            blockView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            blockView.isClickable = true
            blockView.isFocusable = true
            blockView.isFocusableInTouchMode = true
            rootView?.addView(blockView)
        }
    }

    /**
     * Removes the single tagged block view, since addBlockView never adds a second one.
     */
    fun removeBlockView() {
        val rootView = activity.window.decorView as? ViewGroup
        if (rootView == null) {
            RuntimeAssert.crashInDebug("Root view cannot be null")
        }
        rootView?.findViewWithTag<View>("blockView")?.let {
            rootView.removeView(it)
        }
    }

    /** The tabs whose screen the home tutorial points at. */
    @JvmField
    val tutorialTabs: Set<Tab> = setOf(Tab.HOME)

    /** Shows the current tutorial overlay again, if there is one. */
    fun showTutorial() {
        val rootView = activity.window.decorView as ViewGroup
        rootView.findViewWithTag<View?>("tutorialStep")?.visibility = View.VISIBLE
        rootView.findViewWithTag<View?>("blockView")?.visibility = View.VISIBLE
    }

    /** Hides the tutorial overlay while another tab is shown; it is kept for showTutorial. */
    fun hideTutorial() {
        val rootView = activity.window.decorView as ViewGroup
        rootView.findViewWithTag<View?>("tutorialStep")?.visibility = View.GONE
        rootView.findViewWithTag<View?>("blockView")?.visibility = View.GONE
    }

    /**
     * Removes any earlier overlay first, so at most one view tagged tutorialStep exists.
     * generateViewId gives an id that won't clash with ids from the layouts.
     */
    fun createComposeOverlay(): ComposeView {
        val rootView = activity.window.decorView as ViewGroup
        val existingView = rootView.findViewWithTag<ComposeView?>("tutorialStep")
        if (existingView != null) {
            rootView.removeView(existingView)
        }
        val view = ComposeView(activity.applicationContext)
        view.id = View.generateViewId()
        view.tag = "tutorialStep"
        rootView.addView(view)

        return view
    }

    /**
     * Only the step held in currentStep is dismissed, matched with equals; any other request is
     * logged and ignored. For a bubble, the card list stops being observed, the dimmed views fade
     * back to alpha 1 over 250 ms, replacing any running dim animation, and the target provider is
     * reset. The overlay then fades out over 250 ms and RemoveOverlayAction runs when the fade
     * ends. currentStep is cleared at once, so calling again for the same step only logs.
     */
    fun dismissStep(step: OverlayMessage) {
        if (step == currentStep) {
            Ln.i(TAG, "dismissTutorialStep ${step.messageId}")
            if (step is BubbleMessage) {
                // Stop observing the list and fade the dimmed views back to full opacity
                val opacityModifier = viewOpacityManager
                if (opacityModifier.isObserving) {
                    opacityModifier.todayFragmentLazy.value.cardList.adapter
                            ?.unregisterAdapterDataObserver(opacityModifier.adapterObserver)
                    opacityModifier.isObserving = false
                }
                val animators = ArrayList<Animator>()
                for (view in opacityModifier.modifiedViews) {
                    // Each view fades from its current alpha, so a dim animation stopped halfway
                    // continues without a jump.
                    animators.add(ObjectAnimator.ofFloat(view, "alpha", view.alpha, 1f))
                }
                opacityModifier.animator?.cancel()
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(animators)
                animatorSet.duration = 250
                opacityModifier.animator = animatorSet
                animatorSet.start()

                val provider = targetViewProvider
                // Unregistered before the adapter is nulled, because after that the observer could
                // no longer be removed through it.
                provider.adapter?.unregisterAdapterDataObserver(provider.adapterObserver)
                provider.step = null
                provider.recyclerView = null
                provider.targetDetail = null
                provider.adapter = null
                provider.listeners.clear()
            }
            pulseAnimator.cancel()

            val rootView = activity.window.decorView as ViewGroup
            val existingView = rootView.findViewWithTag<ComposeView>("tutorialStep")

            if (existingView != null) {
                val endAction = RemoveOverlayAction(rootView, existingView, this)
                val animator = existingView.fadeOut()
                animator.duration = 250
                animator.interpolator = AnimationInterpolators.standard
                animator.addListener(EndActionAnimatorListener(endAction))
                animator.start()
            }
            currentStep = null
        } else {
            currentStep?.run {
                Ln.e(TAG, "trying to dismiss step ${step.messageId} while current step is $messageId")
            } ?: run {
                Ln.e(TAG, "trying to dismiss step ${step.messageId} while it is not displayed")
            }
        }
    }

    companion object {
        private const val TAG = "TutorialHomeStepController"

        /**
         * Sets the dim level from the step's dimAmount and registers the card-list observer once,
         * guarded by isObserving. Views animate only when alpha is strictly between 0 and 1. For
         * example, dimAmount 0.4 fades the views from collectExemptViews to 0.4 over 250 ms after
         * a 300 ms delay, while 0 or 1 leaves them unchanged.
         */
        @JvmStatic
        fun applyStepState(controller: TutorialHomeStepController, step: BubbleMessage) {
            // Dim the surrounding views towards the step's dim amount
            val opacityModifier = controller.viewOpacityManager
            opacityModifier.alpha = step.dimAmount.toFloat()
            if (!opacityModifier.isObserving) {
                opacityModifier.isObserving = true
                opacityModifier.todayFragmentLazy.value.cardList.adapter
                        ?.registerAdapterDataObserver(opacityModifier.adapterObserver)
            }
            val alpha = opacityModifier.alpha
            if (alpha > 0f && alpha < 1f) {
                val animators = ArrayList<Animator>()
                for (view in opacityModifier.collectExemptViews()) {
                    animators.add(ObjectAnimator.ofFloat(view, "alpha", view.alpha, opacityModifier.alpha))
                }
                opacityModifier.animator?.cancel()
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(animators)
                animatorSet.duration = 250
                animatorSet.startDelay = 300
                opacityModifier.animator = animatorSet
                animatorSet.start()
            }

            if (step.isBlocking) {
                // The callback receives the target at once if the provider already has it, and is
                // also queued for later target updates. dismissStep clears that queue.
                val targetViewClickListener = TargetViewReadyCallback(controller)
                val provider = controller.targetViewProvider
                provider.targetDetail?.let { targetViewClickListener.onTargetViewReady(it) }
                provider.listeners.add(targetViewClickListener)
            }
        }

        /**
         * Converts the target's on-screen pixels to dp using the system display density; for
         * example, x = 300 px at density 2.0 becomes 150 dp. The step's layout then places the
         * bubble around that rectangle.
         */
        @JvmStatic
        fun buildHighlight(targetView: View, step: BubbleMessage): PrivoLinPosition.PositionImpl {
            val targetViewCoordinates = IntArray(2)
            targetView.getLocationOnScreen(targetViewCoordinates)

            return PrivoLinPosition.BubblePositionFactory.forState(
                    step.layout,
                    PrivoLinPosition.TargetViewRect(
                            (targetViewCoordinates[0] / Resources.getSystem().displayMetrics.density),
                            (targetViewCoordinates[1] / Resources.getSystem().displayMetrics.density),
                            (targetView.width / Resources.getSystem().displayMetrics.density),
                            (targetView.height / Resources.getSystem().displayMetrics.density)
                    ))
        }
    }
}
