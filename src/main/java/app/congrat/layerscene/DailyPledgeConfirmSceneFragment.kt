/*
 * Shows one congrat scene. onCreateView inflates the layout, fills in the message and sets the
 * binding that sceneRoot reads. Entering goes through the shared enterSceneWithAnimation with the
 * given callback. Leaving has no animation.
 */
package app.congrat.layerscene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.util.HtmlFormatter
import co.sylavik.app.R
import co.sylavik.shared.ruleengine.data.congrat.DailyPledgeConfirmScene
import databinding.FragmentSceneDailyPledgeConfirmBinding

/**
 * Shows the daily pledge's confirmation message. The content fades and slides in through
 * enterSceneWithAnimation.
 */
class DailyPledgeConfirmSceneFragment : SceneBaseFragment<DailyPledgeConfirmScene>() {

    /**
     * Set in onCreateView; reading sceneRoot before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSceneDailyPledgeConfirmBinding

    override fun getLogTag(): String = "DailyPledgeConfirmSceneFragment"

    override val sceneRoot: ViewGroup
        get() = binding.root as ViewGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scene_daily_pledge_confirm, container, false)
        // The scene's message goes through HtmlFormatter before it is shown.
        binding.confirmationMessage.text = HtmlFormatter.format(scene.confirmationMessage)
        return binding.root
    }

    override fun performEnterAnimation(laidOutSceneRoot: ViewGroup, callback: AnimationCallback) {
        enterSceneWithAnimation(this, callback)
    }

    override fun performExitAnimation(continuation: TransitionContinuation) {
        // There is no exit animation, so the continuation is finished at once.
        continuation.onFinished()
    }
}
