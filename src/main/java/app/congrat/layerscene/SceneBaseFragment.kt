/*
 * Base fragment for scene screens. It reads its scene from the arguments on first access, and on
 * each resume waits until started and until the subclass's scene root is laid out, then asks the
 * subclass to run its enter animation. When that animation reports it finished, the
 * onEnterAnimationFinished hook runs, and cancellation does nothing. Subclasses supply the root
 * view and both the enter and exit animations.
 */
package app.congrat.layerscene

import android.os.Parcelable
import android.provider.Settings
import android.view.ViewGroup
import app.scene.SceneParcels
import app.ui.util.DimensionUtils
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.requireActivityStarted
import co.sylavik.shared.ruleengine.data.congrat.Scene
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay

abstract class SceneBaseFragment<T: Scene> : BaseFragment() {

    private val sceneLazy: Lazy<T> = lazy {
        // The argument must be present under this key, or the first read of scene throws.
        val sceneParcelable = requireArguments().getParcelable<Parcelable>("SceneBaseFragment.KEY_SCENE")!!
        SceneParcels.fromParcelable<Scene>(sceneParcelable) as T
    }

    val scene: T
        get() = sceneLazy.value

    abstract fun performEnterAnimation(laidOutSceneRoot: ViewGroup, callback: AnimationCallback)

    open fun onEnterAnimationFinished()
    {

    }

    abstract fun performExitAnimation(continuation: TransitionContinuation)

    override fun onResume() {
        super.onResume()

        // This is launched on every resume, so the enter animation runs again each time the
        // fragment resumes.
        lifecycleScope.launchWhenStarted {
            val sceneRoot = sceneRoot
            sceneRoot.awaitLayout()
            performEnterAnimation(sceneRoot, object: AnimationCallback {
                override fun onCancelled() {
                }

                override fun onFinished() {
                    onEnterAnimationFinished()
                }
            })
        }
    }

    abstract val sceneRoot: ViewGroup

    // Scales the delay by the system transition animation scale.
    suspend fun transitionDelay(delayMs: Long) {
        val activity = requireActivityStarted()
        // The setting defaults to 1 when absent. For example, 200 ms at scale 0.5 waits 100 ms,
        // and scale 0 gives no wait.
        val realDelay = (delayMs * Settings.Global.getFloat(activity.contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1f)).toLong()
        delay(realDelay)
    }

    companion object {
        val SLIDE_OFFSET = DimensionUtils.dpToPx(20)
        val SLIDE_OFFSET_NEGATIVE = -SLIDE_OFFSET

        val SLIDE_INTERPOLATOR = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
        val FADE_INTERPOLATOR = androidx.interpolator.view.animation.FastOutLinearInInterpolator()
    }
}
