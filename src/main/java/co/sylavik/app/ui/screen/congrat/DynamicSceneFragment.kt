/*
 * Turns a DynamicScene into a view, picks one media loader by the icon path, and animates the
 * scene's media and overlay views out when the scene leaves. Both views start hidden at
 * SLIDE_OFFSET, and the exit moves them to SLIDE_OFFSET_NEGATIVE inside a transition that is
 * handed the continuation. Each loader runs in the view lifecycle scope, suspends until its
 * callback answers, and logs only a MediaLoadingFailedException. onCreateView has to run first,
 * since binding and mediaLoadingStrategy are set there and read everywhere else.
 */
package co.sylavik.app.ui.screen.congrat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import app.congrat.layerscene.AnimationCallback
import app.congrat.layerscene.SceneBaseFragment
import app.congrat.layerscene.TransitionCompletionListener
import app.congrat.layerscene.TransitionContinuation
import app.congrat.layerscene.createSceneTransition
import co.sylavik.shared.Ln
import co.sylavik.shared.ruleengine.data.congrat.DynamicScene
import com.airbnb.lottie.LottieAnimationView
import com.squareup.picasso.Picasso
import databinding.FragmentSceneDynamicBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Shows a dynamic scene: its icon (an image, or a lottie animation when the path names a .json
 * file) above its title and subtitle. The icon starts loading when the enter animation starts.
 */
class DynamicSceneFragment : SceneBaseFragment<DynamicScene>() {

    /**
     * Set in onCreateView; sceneRoot and the exit animation read it, and reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSceneDynamicBinding

    lateinit var mediaLoadingStrategy: MediaLoadingStrategy

    override val sceneRoot: ViewGroup
        get() = binding.root as ViewGroup

    override fun getLogTag(): String = "DynamicSceneFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSceneDynamicBinding.inflate(inflater, container, false)
        binding.title.text = scene.title
        binding.subtitle.text = scene.subtitle

        val iconPath = scene.iconPath
        // The suffix test is case-sensitive: "a/star.json" gets the Lottie loader, while
        // "star.png", "star.JSON" or a null path get the image loader.
        mediaLoadingStrategy = if (iconPath != null && iconPath.endsWith(".json")) {
            LottieLoadingStrategy(binding.lottieView, iconPath)
        } else {
            ImageLoadingStrategy(binding.imageView, iconPath)
        }
        // Exactly one of the two views is shown, the one the chosen loader fills.
        binding.imageView.visibility = if (mediaLoadingStrategy is ImageLoadingStrategy) View.VISIBLE else View.GONE
        binding.lottieView.visibility = if (mediaLoadingStrategy is LottieLoadingStrategy) View.VISIBLE else View.GONE

        // Hidden and slid down until the enter animation shows them.
        with(binding) {
            mediaView.visibility = View.INVISIBLE
            mediaView.translationY = SLIDE_OFFSET.toFloat()
            overlayView.visibility = View.INVISIBLE
            overlayView.translationY = SLIDE_OFFSET.toFloat()
        }
        return binding.root
    }

    override fun performEnterAnimation(laidOutSceneRoot: ViewGroup, callback: AnimationCallback) {
        // Launched in the view's lifecycle scope so the suspending enter call is cancelled if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            callback.enterSceneWithAnimation(this@DynamicSceneFragment, laidOutSceneRoot)
        }
    }

    override fun performExitAnimation(continuation: TransitionContinuation) {
        // A 200 ms transition with no start delay, limited to the media and overlay views.
        val transition = createSceneTransition(200L, 0L, FADE_INTERPOLATOR, binding.mediaView, binding.overlayView)
        transition.addListener(TransitionCompletionListener(continuation))
        // beginDelayedTransition records the current state, so the property changes below are
        // animated instead of applied at once; it must come before them.
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, transition)
        with(binding) {
            mediaView.visibility = View.INVISIBLE
            mediaView.translationY = SLIDE_OFFSET_NEGATIVE.toFloat()
            overlayView.visibility = View.INVISIBLE
            overlayView.translationY = SLIDE_OFFSET_NEGATIVE.toFloat()
        }
    }

    /**
     * Loads the scene's media. loadMedia only starts the load; a failed load is logged and the
     * scene goes on without its icon.
     */
    interface MediaLoadingStrategy {
        fun loadMedia()

        fun mediaView(): View

        fun onSceneEntered()
    }

    interface ImageHolder {
        fun imageView(): ImageView
    }

    /**
     * Both loaders catch only this type; any other exception from a load is not handled here.
     */
    class MediaLoadingFailedException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

    private inner class ImageLoadingStrategy(private val view: ImageView, private val url: String?) :
        MediaLoadingStrategy, ImageHolder {

        // Picasso holds its Target weakly, so the callback is kept here until it fires.
        private var target: PicassoImageCallback? = null

        override fun imageView(): ImageView = view

        override fun mediaView(): View = view

        override fun loadMedia() {
            // A null or empty address loads nothing and leaves the image view empty; this is where
            // a null path from onCreateView ends.
            if (url.isNullOrEmpty()) {
                return
            }
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // The coroutine stays suspended until PicassoImageCallback resumes the
                    // continuation or the scope is cancelled.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val callback = PicassoImageCallback(continuation, this@ImageLoadingStrategy)
                        target = callback
                        Picasso.get().load(url).into(callback)
                    }
                } catch (e: MediaLoadingFailedException) {
                    Ln.e(logTag, e, "Image loading failed for %s", url)
                } finally {
                    // Clears the kept callback however the load ends, including cancellation.
                    target = null
                }
            }
        }

        override fun onSceneEntered() {
            // The image shows as soon as it is loaded.
        }
    }

    /**
     * url is non-null here because this loader is only chosen for a path ending in .json.
     */
    private inner class LottieLoadingStrategy(private val view: LottieAnimationView, private val url: String) :
        MediaLoadingStrategy {

        override fun mediaView(): View = view

        override fun loadMedia() {
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val callback = LottieLoadCallback(url, continuation)
                        // Failures go to callback.onError; both listeners are attached before
                        // setAnimationFromUrl so they are in place when the fetch answers.
                        view.setFailureListener { callback.onError() }
                        view.addLottieOnCompositionLoadedListener {
                            callback.onSuccess()
                            // Checked because the continuation may already be cancelled or
                            // resumed, and resuming it a second time throws.
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }
                        view.setAnimationFromUrl(url)
                    }
                } catch (e: MediaLoadingFailedException) {
                    // Unlike the image loader there is no reference to clear, so logging is all
                    // that happens on failure.
                    Ln.e(logTag, e, "Lottie loading failed for %s", url)
                }
            }
        }

        override fun onSceneEntered() {
            // Played once the composition is there; before that the view keeps the request.
            view.playAnimation()
        }
    }
}
