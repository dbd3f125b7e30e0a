/*
 * Shows a congratulation scene's title and subtitle as HTML-formatted text, plays a sound, and
 * slides the two text views in and out. onViewCreated parks both views transparent and pushed down
 * by SLIDE_OFFSET. performEnterAnimation then animates them up to rest, and performExitAnimation
 * fades them while moving them to SLIDE_OFFSET_NEGATIVE. Only the subtitle's animation reports
 * completion to the caller. The sound manager comes from a component built in onCreate and is
 * released in onDestroy, so it lives exactly as long as the fragment.
 */
package app.congrat.layerscene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import co.thefab.mind.R
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.ui.util.HtmlFormatter
import camera.MultiTypeHandler
import co.sylavik.shared.ruleengine.data.congrat.CongratsScene
import app.sound.LorviTroSoundManager
import databinding.FragmentSceneCongratsBinding

class CongratsSceneFragment : SceneBaseFragment<CongratsScene>() {

    lateinit var binding: FragmentSceneCongratsBinding
    lateinit var lorviTroSoundManager: LorviTroSoundManager

    companion object {
        /**
         * Animates to full opacity at the resting position over 300 ms. With withDelay the start
         * waits 50 ms, so that view finishes 50 ms after one started without delay; endAction runs
         * when the animation ends.
         */
        fun animateTitleIn(
            view: TextView,
            withDelay: Boolean,
            endAction: Runnable?
        ) {
            with(view.animate()) {
                alpha(1f)
                translationY(0f)
                if (withDelay) {
                    setStartDelay(50L)
                }
                duration = 300L
                interpolator = SLIDE_INTERPOLATOR
                withEndAction(endAction)
            }
        }

        /**
         * Fades to transparent and moves to SLIDE_OFFSET_NEGATIVE over 200 ms. withDelay only sets
         * a zero start delay, so both calls start together.
         */
        fun animateTitleOut(
            view: TextView,
            withDelay: Boolean,
            endAction: Runnable?
        ) {
            with(view.animate()) {
                alpha(0f)
                translationY(SLIDE_OFFSET_NEGATIVE.toFloat())
                if (withDelay) {
                    setStartDelay(0L)
                }
                duration = 200L
                interpolator = FADE_INTERPOLATOR
                withEndAction(endAction)
            }
        }
    }

    override fun getLogTag(): String = "CongratsSceneFragment"

    override val sceneRoot: ViewGroup
        get() = binding.root as ViewGroup

    override fun performEnterAnimation(
        laidOutSceneRoot: ViewGroup,
        callback: AnimationCallback
    ) {
        animateTitleIn(binding.title, false, null)
        // Only the subtitle signals the callback; it finishes 50 ms after the title, so both views
        // are in place by then.
        animateTitleIn(binding.subtitle, true, Runnable { callback.onFinished() })
    }

    override fun performExitAnimation(continuation: TransitionContinuation) {
        animateTitleOut(binding.title, false, null)
        // Both exit animations end together, so the subtitle's end action also marks the title as
        // done.
        animateTitleOut(binding.subtitle, true, Runnable { continuation.onFinished() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The component is created here only to obtain the sound manager; onDestroy relies on this
        // having run.
        val activityComponent = (ComponentLookup.providedComponent(activity) as ScreenInjector).createVideoComponent(MultiTypeHandler(this))
        lorviTroSoundManager = activityComponent.lorviTroSoundManager()

        // Playback begins at creation, before the view exists or any enter animation runs.
        lorviTroSoundManager.playSound(R.raw.well_done, 0L, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // sceneRoot and both animation methods read binding, so none of them may run before this
        // assignment.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_scene_congrats, container, false)
        binding.title.text = HtmlFormatter.format(scene.title)
        binding.subtitle.text = HtmlFormatter.format(scene.subtitle)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        lorviTroSoundManager.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the starting state for animateTitleIn: visible but transparent, and shifted by
        // SLIDE_OFFSET.
        binding.title.visibility = View.VISIBLE
        binding.title.alpha = 0f
        binding.title.translationY = SLIDE_OFFSET.toFloat()

        binding.subtitle.visibility = View.VISIBLE
        binding.subtitle.alpha = 0f
        binding.subtitle.translationY = SLIDE_OFFSET.toFloat()
    }
}
