/*
 * Shows a share-quote scene: an image or Lottie animation, an optional subtitle and a share button
 * made of three views. onCreateView fills the views from the scene and loads the artwork.
 * onViewCreated hides the animated views and shifts them down by the slide offset, and
 * performEnterAnimation reveals them with the base class's staggered transition. After the enter
 * animation ends, a repeating animator sends update events to a listener, and onDestroyView stops
 * it. The presenter is attached on resume and detached on pause.
 */
package app.congrat.layerscene

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import image.ImageUrls
import app.animation2.MultiAnimatorListener
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.ui.dialogs.ClickHandler
import app.ui.lottie2.LottieErrorLogger
import app.ui.lottie2.LottiePathChecker
import app.ui.util.DimensionUtils
import app.ui.util.HtmlFormatter
import camera.MultiTypeHandler
import co.thefab.mind.R
import co.sylavik.app.deeplink.handler.CongratReinforceDeeplinkHandler
import co.sylavik.shared.ruleengine.data.congrat.ShareQuoteScene
import com.squareup.picasso.Picasso
import databinding.FragmentSceneShareQuoteBinding
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import lottie.LottieLoader
import mvp.View2
import presenter.ShareQuoteScenePresenter

class ShareQuoteSceneFragment: SceneBaseFragment<ShareQuoteScene>(), View2 {

    companion object {
        const val INITIAL_STATE = 0
    }

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var lottieLoader: LottieLoader

    @Inject
    lateinit var congratReinforceDeeplinkHandler: CongratReinforceDeeplinkHandler

    @Inject
    lateinit var shareQuoteScenePresenter: ShareQuoteScenePresenter
    
    lateinit var binding: FragmentSceneShareQuoteBinding
    /**
     * Button, icon and text are grouped so they hide, show and shift together and share one
     * transition delay.
     */
    private lateinit var shareButtonGroup: StreakProgressGroup

    /**
     * Set only after the enter animation finishes, and cleared when the view is destroyed.
     */
    private var pulseAnimator: ValueAnimator? = null
    /**
     * Set in onCreateView and read by later steps so they leave the subtitle view alone when there
     * is none.
     */
    private var hasSubtitle: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These fields are assigned here from component providers, before onCreateView uses
        // picasso and lottieLoader.
        val autoInstantiatedComponent = ComponentLookup.providedComponent<ScreenInjector>(activity)
            val component = (autoInstantiatedComponent as ScreenInjector).createVideoComponent(MultiTypeHandler(this))
            val appComponent = component.appComponent
            picasso = appComponent.picassoProvider.get() as Picasso
            lottieLoader = appComponent.lottieLoader()
            val activityComponent = component.appComponentImpl
            congratReinforceDeeplinkHandler = activityComponent.congratReinforceDeeplinkHandlerProvider.get()
            shareQuoteScenePresenter = activityComponent.shareQuoteScenePresenterProvider.get()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_scene_share_quote,
            container,
            false
        )

        shareButtonGroup = StreakProgressGroup(binding.shareButton, binding.shareIcon, binding.shareText);

        binding.image.elevation = DimensionUtils.dpToPx(8).toFloat()
        binding.lottieImage.elevation = DimensionUtils.dpToPx(8).toFloat()

        // Falls back to the default share string when the scene gives no button text.
        binding.shareText.setText(
            HtmlFormatter.format(
                scene.shareButtonText ?: resources.getText(R.string.action_share)
            )
        )

        val clickListener = ClickHandler(this, 5)
        binding.shareButton.setOnClickListener(clickListener)
        binding.lottieImage.setOnClickListener(clickListener)
        binding.image.setOnClickListener(clickListener)

        // Both null and empty text count as no subtitle.
        hasSubtitle = !scene.subtitle.isNullOrEmpty()
        if (hasSubtitle) {
            binding.subtitle.setText(
                HtmlFormatter.format(
                    scene.subtitle!!
                )
            )
        }


        // Lottie sources load into lottieImage and everything else loads into image, so only one
        // of the two views ever gets content.
        if (LottiePathChecker.isLottieSource(scene.imagePath))
        {
            binding.lottieImage.clipToOutline = true
            val lottieRequest = lottieLoader.load(scene.imagePath, false)
            lottieRequest.intoView(binding.lottieImage, LottieErrorLogger(lottieRequest))
        }
        else {
            // Paths starting with "http", including https, are used as is, and others are turned
            // into URLs first.
            val path = if (scene.imagePath.startsWith("http")) {
                scene.imagePath
            }
            else {
                ImageUrls.toUrl(scene.imagePath)
            }
            val request = picasso.load(path)
            // fit waits for the target's size and centerCrop fills it, cropping the overflow.
            request.fit()
            request.centerCrop()
            request.into(binding.image, null)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Update listeners are removed before cancelling so no further callbacks reach the
        // fragment after its view is gone.
        pulseAnimator?.apply {
            removeAllUpdateListeners()
            cancel()
        }
        pulseAnimator = null
    }

    override fun onPause() {
        super.onPause()

        shareQuoteScenePresenter.detachView(this)
    }

    override fun onResume() {
        super.onResume()

        shareQuoteScenePresenter.attachView(this)
    }

    override fun getScreenName() = "ShareQuoteSceneFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Start state for the enter transition: hidden and one slide offset lower, so the views
        // fade in and rise into place.
        binding.image.visibility = View.INVISIBLE
        binding.image.translationY = SceneBaseFragment.SLIDE_OFFSET.toFloat()
        binding.lottieImage.visibility = View.INVISIBLE
        binding.lottieImage.translationY = SceneBaseFragment.SLIDE_OFFSET.toFloat()

        shareButtonGroup.setViewsVisibility(View.INVISIBLE)
        shareButtonGroup.translateViews(SceneBaseFragment.SLIDE_OFFSET.toFloat())

        if (hasSubtitle) {
            binding.subtitle.setText(
                HtmlFormatter.format(
                    scene.subtitle!!
                )
            )
            binding.subtitle.visibility = View.INVISIBLE
            binding.subtitle.translationY = SceneBaseFragment.SLIDE_OFFSET.toFloat()
        } else {
            // GONE takes no layout space, and the enter animation leaves it GONE because it only
            // shows the subtitle when hasSubtitle is true.
            binding.subtitle.visibility = View.GONE
        }
    }

    override fun onEnterAnimationFinished() {
        lifecycleScope.launchWhenStarted {


            // The button must be laid out before the animator starts driving updates.
            binding.shareButton.awaitLayout()

            // Runs 0 to 1 in 800 ms and back again, forever, so one full pulse takes 1600 ms.
            pulseAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 800
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                interpolator = SceneBaseFragment.SLIDE_INTERPOLATOR

                addUpdateListener(MultiAnimatorListener(this@ShareQuoteSceneFragment, 2))
                start()
            }

        }
    }

    override fun performEnterAnimation(laidOutSceneRoot: ViewGroup, callback: AnimationCallback) {
        // Picks whichever of the two views received content in onCreateView.
        val imagePath = if (LottiePathChecker.isLottieSource(scene.imagePath)) binding.lottieImage else binding.image

        // Each part animates for 300 ms, starting at 0 ms for the image, 50 ms for the button
        // group and 100 ms for the subtitle.
        val transition = createSceneTransition(300, 50, SceneBaseFragment.SLIDE_INTERPOLATOR, imagePath, shareButtonGroup, binding.subtitle)
        transition.addListener(TransitionCompletionListener(callback))

        // Must come before the property changes below, so the transition captures the current
        // values as start values and animates to the ones set next.
        androidx.transition.TransitionManager.beginDelayedTransition(laidOutSceneRoot, transition)

        imagePath.visibility = View.VISIBLE
        imagePath.translationY = 0f

        shareButtonGroup.setViewsVisibility(View.VISIBLE)
        shareButtonGroup.translateViews(0f)

        if (hasSubtitle) {
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.translationY = 0f
        }
    }

    override fun performExitAnimation(continuation: TransitionContinuation) {

        val transition = androidx.transition.AutoTransition()
        // Shorter than the 300 ms enter animation.
        transition.setDuration(200)
        transition.setInterpolator(SceneBaseFragment.SLIDE_INTERPOLATOR)
        transition.addListener(TransitionCompletionListener(continuation))

        androidx.transition.TransitionManager.beginDelayedTransition(binding.root as ViewGroup, transition)
        // Both image views are hidden, since only one holds content and hiding the empty one
        // changes nothing visible.
        binding.image.visibility = View.INVISIBLE
        binding.lottieImage.visibility = View.INVISIBLE

        shareButtonGroup.setViewsVisibility(View.INVISIBLE)

        if (hasSubtitle) {
            binding.subtitle.visibility = View.INVISIBLE
        }
    }

    override val sceneRoot: ViewGroup
        get() = binding.root as ViewGroup

    override fun getLogTag() = "ShareQuoteSceneFragment"

}
