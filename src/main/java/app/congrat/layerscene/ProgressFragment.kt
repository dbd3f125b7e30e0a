/*
 * Builds a goal-progress scene from its scene data. onCreateView inflates the layout and fills
 * both texts and the bar, onViewCreated parks the texts at their hidden start, and the enter and
 * exit overrides run CongratsSceneFragment's shared title animations on them. Every member used
 * after onCreateView reads binding, so that method must run first.
 */
package app.congrat.layerscene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.util.HtmlFormatter
import co.sylavik.app.R
import co.sylavik.shared.ruleengine.data.congrat.GoalProgressScene
import databinding.FragmentSceneGoalProgressBinding

/**
 * The goal progress scene: its title and subtitle, and a bar filled to goalProgress of
 * goalTotalSteps. Title and subtitle move in and out as on the congrats scene.
 */
class ProgressFragment : SceneBaseFragment<GoalProgressScene>() {

    /**
     * Assigned only in onCreateView; reading it earlier, through sceneRoot or an animation, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSceneGoalProgressBinding

    override fun getLogTag(): String = "GoalProgressSceneFragment"

    override val sceneRoot: ViewGroup
        get() = binding.root as ViewGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scene_goal_progress, container, false)
        binding.title.text = HtmlFormatter.format(scene.title)
        binding.subtitle.text = HtmlFormatter.format(scene.subtitle)
        // max is set before progress because ProgressBar clamps progress to its current max: with
        // 150 of 200 steps, setting progress first against the default max of 100 would leave the
        // bar at 100.
        binding.progress.max = scene.goalTotalSteps
        binding.progress.progress = scene.goalProgress
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start state for the enter animation: transparent and shifted by SLIDE_OFFSET.
        binding.title.alpha = 0f
        binding.title.translationY = SLIDE_OFFSET.toFloat()
        binding.subtitle.alpha = 0f
        binding.subtitle.translationY = SLIDE_OFFSET.toFloat()
    }

    override fun performEnterAnimation(laidOutSceneRoot: ViewGroup, callback: AnimationCallback) {
        CongratsSceneFragment.animateTitleIn(binding.title, false, null)
        // Only the subtitle's animation carries the callback, so the enter counts as finished when
        // the subtitle's run ends.
        CongratsSceneFragment.animateTitleIn(binding.subtitle, true, Runnable { callback.onFinished() })
    }

    override fun performExitAnimation(continuation: TransitionContinuation) {
        CongratsSceneFragment.animateTitleOut(binding.title, false, null)
        // As on enter, the exit continues only once the subtitle's animation reports its end.
        CongratsSceneFragment.animateTitleOut(binding.subtitle, true, Runnable { continuation.onFinished() })
    }
}
