/*
 * Shows a streak scene: a title, a subtitle and a counter over a progress background that fills
 * from zero to streak/maxStreak. onViewCreated hides the title, subtitle and progress views and
 * pushes them down by SLIDE_OFFSET. performEnterAnimation then slides them back in, and
 * onEnterAnimationFinished plays sounds, runs a 3000 ms fill animation that ticks the counter, and
 * reveals the record title and subtitle when the streak is full. performExitAnimation hides
 * everything, and onDestroyView stops the animator and releases the sound manager. Transition ends
 * and cancels reach the caller's callback through TransitionCompletionListener.
 */
package app.congrat.layerscene

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import app.congrat.layerscene.AnimationCallback

import co.thefab.mind.R
import co.sylavik.shared.ruleengine.data.congrat.StreakScene

import com.squareup.picasso.Picasso

import databinding.FragmentSceneStreakBinding

import app.di3.ComponentLookup
import app.di3.ScreenInjector

import camera.MultiTypeHandler

import app.sound.LorviTroSoundManager

import app.ui.util.HtmlFormatter

import kotlin.math.floor

internal class StreakSceneFragment : SceneBaseFragment<StreakScene>() {
    /**
     * Last whole streak number written to the counter, so the text changes only when the rounded
     * value moves. As a field it outlives the view, and onCreateView shows its current value.
     */
    private var displayedStreak: Int = DEFAULT_PROGRESS
    /**
     * Kept so onDestroyView can stop the fill animation. It is null before
     * onEnterAnimationFinished runs and after teardown.
     */
    private var progressAnimator: ValueAnimator? = null
    private lateinit var binding: FragmentSceneStreakBinding
    /**
     * Created in onCreateView, and onViewCreated and both animations use it, so they must run
     * after the view is inflated.
     */
    private lateinit var streakProgressGroup: StreakProgressGroup
    private lateinit var soundManager: LorviTroSoundManager

    override val sceneRoot: ViewGroup
        get() = binding.root as ViewGroup

    override fun getLogTag(): String = "StreakSceneFragment"

    override fun performEnterAnimation(laidOutSceneRoot: ViewGroup, animationCallback: AnimationCallback) {
        val transition = createSceneTransition(300, 50, SLIDE_INTERPOLATOR, streakProgressGroup, binding.title, binding.subtitle)

        transition.addListener(TransitionCompletionListener(animationCallback))
        // beginDelayedTransition records the current state of the root, so the changes below must
        // come after it to animate from the hidden, offset start set in onViewCreated to their
        // visible place at zero offset.
        androidx.transition.TransitionManager.beginDelayedTransition(laidOutSceneRoot, transition)

        binding.title.visibility = View.VISIBLE
        binding.title.translationY = 0f
        binding.subtitle.visibility = View.VISIBLE
        binding.subtitle.translationY = 0f
        streakProgressGroup.setViewsVisibility(View.VISIBLE)
        streakProgressGroup.translateViews(0f)
    }

    override fun performExitAnimation(animationCallback: TransitionContinuation) {
        val transition: androidx.transition.TransitionSet = androidx.transition.AutoTransition()
        transition.setDuration(200L)

        transition.setInterpolator(SLIDE_INTERPOLATOR)

        transition.addListener(TransitionCompletionListener(animationCallback))

        androidx.transition.TransitionManager.beginDelayedTransition(sceneRoot, transition)

        // Record views are hidden too because a full streak may have shown them. The
        // AutoTransition animates these changes over 200 ms.
        binding.title.visibility = View.INVISIBLE
        binding.subtitle.visibility = View.INVISIBLE
        binding.recordTitle.visibility = View.INVISIBLE
        binding.recordSubtitle.visibility = View.INVISIBLE
        streakProgressGroup.setViewsVisibility(View.INVISIBLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentComponent = (ComponentLookup.providedComponent(activity) as ScreenInjector).createVideoComponent(MultiTypeHandler(this))
        fragmentComponent.appComponent.picassoProvider.get() as Picasso
        // The sound manager is needed later by onEnterAnimationFinished and released in
        // onDestroyView.
        soundManager = fragmentComponent.lorviTroSoundManager()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scene_streak, container, false, null)
        binding.title.setText(HtmlFormatter.format(scene.title))
        binding.subtitle.setText(HtmlFormatter.format(scene.subtitle))
        // Shows displayedStreak, which is DEFAULT_PROGRESS (0) on first creation, before the fill
        // animation counts up.
        binding.streakProgress.setText(displayedStreak.toString())
        streakProgressGroup = StreakProgressGroup(binding.streakProgressBackground, binding.streakProgress)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are removed before cancel, so no update callback touches the binding of the
        // destroyed view.
        if (progressAnimator != null) {
            progressAnimator!!.removeAllUpdateListeners()
            progressAnimator!!.cancel()
            progressAnimator = null
        }

        soundManager.release()
    }

    override fun onEnterAnimationFinished() {
        // launchWhenStarted holds this work until the fragment is at least started.
        lifecycleScope.launchWhenStarted {
            // A streak equal to maxStreak counts as a record. It selects the second sound and
            // decides whether the record views appear.
            val isStreakComplete = scene.streak == scene.maxStreak

            if (isStreakComplete) {
                // Sounds are queued only if playback is allowed at this moment. The fill sound is
                // queued first, then record_achieved.
                if (soundManager.playbackAllowed.value) {
                    val soundIds = intArrayOf(
                        R.raw.congrats_fill,
                        R.raw.record_achieved
                    )
                    soundManager.mediaPlayerPool.enqueue(*soundIds)
                }
            } else {
                // Same fill sound, followed by congrats_full for a streak short of the maximum.
                if (soundManager.playbackAllowed.value) {
                    val soundIds = intArrayOf(
                        R.raw.congrats_fill,
                        R.raw.congrats_full
                    )
                    soundManager.mediaPlayerPool.enqueue(*soundIds)
                }
            }

            // One counter step as a fraction of the bar, e.g. 0.2 for maxStreak 5. The animation
            // runs from DEFAULT_PROGRESS to streak/maxStreak, e.g. 0 to 0.6 for streak 3.
            val stepProgress = 1f / scene.maxStreak
            val animator = ValueAnimator.ofFloat(DEFAULT_PROGRESS.toFloat(), scene.streak.toFloat() / scene.maxStreak)
            animator.duration = 3000
            animator.interpolator = SLIDE_INTERPOLATOR
            animator.addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                binding.streakProgressBackground.progress = progress
                // Rounds the progress to the nearest streak step
                val newDisplayedStreak = floor((progress + stepProgress / 2) / stepProgress).toInt()
                // Adding half a step before flooring rounds to the nearest step: with step 0.2,
                // progress 0.5 gives floor(0.6 / 0.2) = 3. The text is reset only when that number
                // changes, and values above maxStreak are never shown.
                if (newDisplayedStreak != displayedStreak && newDisplayedStreak <= scene.maxStreak) {
                    displayedStreak = newDisplayedStreak
                    binding.streakProgress.text = displayedStreak.toString()
                }
            }
            animator.start()

            // Stored after start so onDestroyView can cancel it.
            progressAnimator = animator

            if (isStreakComplete) {
                // transitionDelay(3000) matches the fill duration, so the record title and
                // subtitle appear once the bar has filled.
                transitionDelay(3000)
                val transition = createSceneTransition(500, 200, SLIDE_INTERPOLATOR, binding.recordTitle, binding.recordSubtitle)
                androidx.transition.TransitionManager.beginDelayedTransition(sceneRoot, transition)

                binding.recordTitle.visibility = View.VISIBLE
                binding.recordSubtitle.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recordSubtitle.visibility = View.INVISIBLE
        binding.title.visibility = View.INVISIBLE
        // Start state for performEnterAnimation: hidden and shifted down by SLIDE_OFFSET, which it
        // animates back to visible at zero offset.
        binding.title.translationY = SLIDE_OFFSET.toFloat()
        binding.subtitle.visibility = View.INVISIBLE
        binding.subtitle.translationY = SLIDE_OFFSET.toFloat()

        streakProgressGroup.setViewsVisibility(View.INVISIBLE)
        streakProgressGroup.translateViews(SLIDE_OFFSET.toFloat())
    }

    companion object {

        /**
         * Start value for the counter and, as a float, for the fill animation.
         */
        private val DEFAULT_PROGRESS = 0
    }
}
