package app.congrat.layerscene

import android.view.View
import app.circle.setup.TorsaBexWizardPresenter
import app.dispatch.CallbackDispatcher
import app.presenter.feature.SkillLevelGoalPresenter
import app.purchase.restore.RestoreResult
import app.settings2.DebugSettingsFragment
import app.settings2.SettingsSphereFragment
import app.settings4.ScreenPresenter
import app.sound.LorviTroSoundManager
import app.ui.dialogs2.MainFabController
import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumFragment
import co.sylavik.app.ui.screen.onboarding.OnboardingFragmentQuestion
import co.sylavik.app.ui.screen.spherebenefits.SphereBenefitsAnimationListener
import co.sylavik.app.ui.views.TimedBubbleView
import co.sylavik.shared.Ln
import com.airbnb.lottie.LottieAnimationView
import sphere.dialog.FullSphereDialogFragment
import tasks.Continuation
import tasks.Task

/**
 * A deferred action: kind picks what runs, and target must have the type that kind casts to.
 * Posted as a Runnable; kinds 12 and 23 are chained after a task and read its outcome.
 */
class DelayedAction(@JvmField val target: Any, @JvmField val kind: Int) : Runnable, Continuation<Any?, Any?> {

    override fun run() {
        when (kind) {
            // The close button shows once the title has been up for the screen's time.
            2 -> (target as InterstitialLifeSumFragment).closeButton.visibility = View.VISIBLE
            5 -> (target as MainFabController).updateBubbleVisibility()
            // The outgoing question has slid out: the next one comes in from the right.
            9 -> {
                val fragment = target as OnboardingFragmentQuestion
                fragment.showQuestion(fragment.nextPosition)
                fragment.headerView?.animateInFromRight(0)
                fragment.currentQuestionView?.animateInFromRight(100)
            }
            // The loading animation has faded out.
            10 -> (target as LottieAnimationView).visibility = View.GONE
            11 -> (target as DebugSettingsFragment).refreshHeadphonesState()
            // Runs the reveal again while the fragment still asks for repeats.
            15 -> {
                val listener = target as SphereBenefitsAnimationListener
                val fragment = listener.fragment
                if (fragment.isAdded && fragment.repeatAnimation) {
                    fragment.animateRevealFrom(fragment.binding.card.showUpgradeCardButton, fragment.binding.card.revealView,
                        fragment.premiumViews, fragment.hiddenViews, false, listener)
                }
            }
            // First layout: the bottom bar's backdrop follows whether the content fits.
            16 -> {
                val fragment = target as FullSphereDialogFragment
                val binding = fragment.binding
                if (binding != null) {
                    fragment.onScrollChanged(binding.scrollView.scrollY, false)
                }
            }
            // The last sound has had time to play: the ritual's players are freed.
            17 -> (target as LorviTroSoundManager).release()
            20 -> {
                val bubble = target as TimedBubbleView
                bubble.timer?.cancel()
                bubble.listener?.hideBubble()
            }
            // The update has ended, either way: the loading state goes.
            22 -> (target as TorsaBexWizardPresenter).runOnView(CallbackDispatcher(23))
            24 -> (target as SkillLevelGoalPresenter).reset()
            else -> throw IllegalStateException("DelayedAction kind $kind is not a Runnable")
        }
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // Purchase restore from the settings: failure, nothing found, or a restored purchase.
            12 -> {
                val fragment = target as SettingsSphereFragment
                val result = if (task.isFaulted) RestoreResult.FAILED else task.result
                fragment.view?.post {
                    when {
                        result == RestoreResult.FAILED -> fragment.showError()
                        result is RestoreResult.CompletedResult -> fragment.presenter.reloadState()
                        else -> fragment.showRetry()
                    }
                }
            }
            // The settings presenter's remote fetch: a failure is logged.
            23 -> if (task.isFaulted) {
                Ln.e((target as ScreenPresenter).javaClass.simpleName, task.error, "Remote fetch failed")
            }
            else -> run()
        }
        return null
    }
}
