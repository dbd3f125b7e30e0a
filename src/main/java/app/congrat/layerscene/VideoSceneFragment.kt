/*
 * Plays a scene's video full screen and tells the host activity when playback ends, if the
 * activity implements VideoSceneListener. onCreate gets a player wrapper from a component scoped
 * to this fragment. onCreateView binds the wrapper to the fragment lifecycle and the player view
 * and starts the scene's URL, with a loading view shown until onReady. The enter and exit
 * animations use delayed transitions, so the view changes made right after beginDelayedTransition
 * are what get animated. onResume enters immersive mode, and onDestroy clears those system UI
 * bits.
 */
package app.congrat.layerscene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.transition.TransitionManager
import text.StringUtils
import co.thefab.mind.R
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import co.sylavik.app.manager.VideoPlayerWrapper
import app.shake.CommonUtils
import app.ui.dialogs.DialogClickHandler
import app.ui.util.ColorUtils
import co.sylavik.app.ui.views.ViewUtils
import camera.MultiTypeHandler
import co.sylavik.shared.ruleengine.data.congrat.VideoScene
import databinding.FragmentSceneVideoBinding

class VideoSceneFragment : SceneBaseFragment<VideoScene>(), VideoPlayerWrapper.PlayerStateListener {

    lateinit var binding: FragmentSceneVideoBinding
    lateinit var videoPlayerWrapper: VideoPlayerWrapper
    var listener: VideoSceneListener? = null
    /**
     * Read once on first access; a missing argument yields false.
     */
    val isLastScene = lazy { requireArguments().getBoolean("KEY_IS_LAST_SCENE") }

    override fun getLogTag(): String = "VideoSceneFragment"

    override val sceneRoot: ViewGroup
        get() = binding.root as ViewGroup

    override fun performEnterAnimation(
        laidOutSceneRoot: ViewGroup,
        callback: AnimationCallback
    ) {
        // beginDelayedTransition must run before the property changes below, otherwise they apply
        // instantly without animating.
        val transition = createSceneTransition(
            300L,
            50L,
            SLIDE_INTERPOLATOR,
            binding.videoPlayer
        )
        transition.addListener(TransitionCompletionListener(callback))
        TransitionManager.beginDelayedTransition(laidOutSceneRoot, transition)
        binding.backgroundView.visibility = View.VISIBLE
        binding.backgroundView.translationY = 0f
        binding.videoPlayer.visibility = View.VISIBLE
        binding.videoPlayer.translationY = 0f
    }

    override fun onIdle() {}
    override fun onBuffering() {}

    override fun onReady() {
        binding.loadingView.visibility = View.GONE
    }

    override fun onEnded() {
        // Nothing is reported if no listener was found or it was already cleared in onDetach.
        listener?.onVideoSceneCompleted(scene, isLastScene.value)
    }

    override fun performExitAnimation(continuation: TransitionContinuation) {
        val transition = createSceneTransition(
            200L,
            0L,
            FADE_INTERPOLATOR,
            binding.videoPlayer
        )
        transition.addListener(TransitionCompletionListener(continuation))
        // This uses binding.root rather than a root passed in, unlike the enter animation.
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, transition)

        binding.backgroundView.visibility = View.INVISIBLE
        // Moves up by SLIDE_OFFSET while hiding, so the views slide upward out of sight.
        binding.backgroundView.translationY = -SLIDE_OFFSET.toFloat()
        binding.videoPlayer.visibility = View.INVISIBLE
        binding.videoPlayer.translationY = -SLIDE_OFFSET.toFloat()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only an activity that implements the interface is stored, and it is told right away that
        // the scene is attached.
        val activity = context
        if (activity is VideoSceneListener) {
            listener = activity
            activity.onVideoSceneAttached()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activityComponent =
            (ComponentLookup.providedComponent(activity) as ScreenInjector).createVideoComponent(
                MultiTypeHandler(this)
            )
        videoPlayerWrapper = activityComponent.createVideoPlayer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_scene_video, container, false)

        // Stays visible until onReady hides it.
        binding.loadingView.visibility = View.VISIBLE

        if (StringUtils.isNotEmpty(scene.backgroundColor)) {
            // The same derived color goes to the player's shutter and the backdrop, so they match
            // while the video loads.
            val colorWithoutAlpha =
                ColorUtils.withAlpha(0, scene.backgroundColor)
            binding.videoPlayer.setShutterBackgroundColor(colorWithoutAlpha)
            ViewUtils.setBackgroundColor(colorWithoutAlpha, binding.backgroundView)
        }
        // 0.5625 is 9/16, a 9:16 frame.
        binding.aspectRatioLayout.setAspectRatio(0.5625f)

        // The wrapper is attached before the listener is set and playback starts, so state
        // callbacks reach this fragment's views.
        videoPlayerWrapper.attach(lifecycle, binding.videoPlayer)
        videoPlayerWrapper.listener = this
        videoPlayerWrapper.playVideoPath(scene.url)

        binding.closeButton.setOnClickListener(DialogClickHandler(this, 9))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        val window = requireActivity().window
        // Clear the fullscreen and immersive system UI flags
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and 0xf06.inv()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference lets onEnded after detachment do nothing instead of calling a
        // detached activity.
        listener?.let {
            listener = null
        }
    }

    override fun onResume() {
        super.onResume()
        CommonUtils.enterImmersiveMode(requireActivity())
    }
}
