/*
 * Hosts a sequence of congratulation scenes for one Screen taken from the launching intent,
 * showing each scene as a fragment in the container view. A BaseCongratsPresenter drives the flow:
 * the activity attaches on resume and reports onSceneAdded, and the presenter calls back one of
 * the show* methods. Each show* method goes through replaceCurrentSceneWith, which animates the
 * old fragment out, resizes the container, swaps in the new fragment and then reports
 * onSceneCompleted and showScene. Congrats, streak and video scenes ask for the next scene through
 * onSceneRemoved after a delay, but only if they are still current. currentScene and isLastScene
 * are the shared state, saved in onSaveInstanceState and restored in onCreate.
 */
package co.sylavik.app.ui.screen.congrat

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import androidx.transition.TransitionManager
import co.sylavik.app.R
import co.sylavik.app.deeplink.AndroidDeeplinkLauncher
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.ruleengine.data.congrat.CongratsScene
import co.sylavik.shared.ruleengine.data.congrat.DailyPledgeConfirmScene
import co.sylavik.shared.ruleengine.data.congrat.DynamicScene
import co.sylavik.shared.ruleengine.data.congrat.GoalProgressScene
import co.sylavik.shared.ruleengine.data.congrat.HabitChecklistScene
import co.sylavik.shared.ruleengine.data.congrat.Scene
import co.sylavik.shared.ruleengine.data.congrat.SceneWithSelfDeterminingDuration
import co.sylavik.shared.ruleengine.data.congrat.Screen
import co.sylavik.shared.ruleengine.data.congrat.ShareQuoteScene
import co.sylavik.shared.ruleengine.data.congrat.StreakScene
import co.sylavik.shared.ruleengine.data.congrat.VideoScene
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerScene
import app.ui.util.ColorUtils
import com.squareup.picasso.Picasso
import app.congrat.BaseCongratsPresenter
import app.congrat.CongratsView
import app.scene.toParcelable
import databinding.ActivityCongratReinforceBinding
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.animation2.AnimationFactory
import app.animation2.ResourceUtils
import app.shake.CommonUtils.maybeApplyCutoutPadding as applyCutoutPadding
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import animation.AnimationInterpolators
import androidx.transition.Fade
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.scene.SceneParcels
import app.storage2.BooleanProperty
import app.congrat.layerscene.CongratTransitionListener
import app.congrat.layerscene.CongratsSceneFragment
import app.congrat.layerscene.DailyPledgeConfirmSceneFragment
import app.congrat.layerscene.LayerSceneFragment
import app.congrat.layerscene.ProgressFragment
import app.congrat.layerscene.SceneBaseFragment
import app.congrat.layerscene.ShareQuoteSceneFragment
import app.congrat.layerscene.StreakSceneFragment
import app.congrat.layerscene.TransitionContinuation
import app.congrat.layerscene.VideoSceneFragment
import app.congrat.layerscene.VideoSceneListener
import app.congrat.layerscene.ViewHeightWaiter
import text.StringUtils
import tasks.Task as Task2

internal class CongratReinforceActivity : BaseActivity(), ComponentProvider<Any>, CongratsView, VideoSceneListener {

    @Inject
    lateinit var presenter: BaseCongratsPresenter

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var deeplinkLauncher: AndroidDeeplinkLauncher

    @Inject
    lateinit var soundEffectsEnabled: BooleanProperty

    /**
     * The lazy block looks up the screen injector and injects this activity once, on first access
     * from either setupActivityComponent or provideComponent.
     */
    private val activityComponent by lazy { ComponentLookup.getScreenInjector(this).apply { injectCongratReinforceActivity(this@CongratReinforceActivity) } }

    private lateinit var binding: ActivityCongratReinforceBinding

    /**
     * Parsed on first access, which is in onResume or showEmptyState; the !! makes that access
     * throw if the intent carries no EXTRA_SCREEN.
     */
    val screen: Screen by lazy { SceneParcels.fromParcelable<Screen>(intent.getParcelableExtra<Parcelable>(EXTRA_SCREEN)!!) }

    /**
     * Defaults to false when the extra is absent; it is handed to the presenter with every
     * next-scene request and scene completion.
     */
    private val isFromScript: Boolean by lazy { intent.getBooleanExtra(EXTRA_IS_FROM_SCRIPT, false) }

    /**
     * Scene most recently handed to replaceCurrentSceneWith, or restored from saved state; null
     * until the first scene. requestNextSceneAfter compares against it to drop timers for scenes
     * no longer shown.
     */
    var currentScene: Scene? = null
    var isLastScene: Boolean = false

    override fun getScreenName(): String =
        SCREEN_NAME

    override fun provideComponent(): Any {
        return activityComponent
    }

    override fun setupActivityComponent() {
        // Initializing the component injects this activity.
        activityComponent
    }

    /**
     * Scene content is only set up later by the presenter; onCreate builds the views, wires clicks
     * and restores scene state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_congrat_reinforce)

        // INVISIBLE keeps the hint in layout, so it can be measured by applyContainerTransition
        // before it is faded in by showEmptyState.
        binding.tapAnywhereText.visibility = View.INVISIBLE

        // Container taps reach the presenter only while setContainerEnabled(true) is in effect;
        // the container starts disabled below.
        binding.container.setOnClickListener {
            presenter.skipSceneByUser()
        }
        binding.continueButton.setOnClickListener {
            // Asks for the scene after the one on display; the !! throws if no scene has been set
            // yet.
            presenter.requestNextScene(currentScene!!, isFromScript)
        }

        setContainerEnabled(false)

        // The restored scene is what onResume passes to presenter.onSceneAdded, so a recreated
        // activity reports the scene it was on.
        savedInstanceState?.let {
            if (savedInstanceState.containsKey(KEY_CURRENT_SCENE)) {
                currentScene = SceneParcels
                    .fromParcelable<Scene>(savedInstanceState.getParcelable<Parcelable>(KEY_CURRENT_SCENE)!!)
            }
            if (savedInstanceState.containsKey(KEY_IS_LAST_SCENE)) {
                isLastScene = savedInstanceState.getBoolean(KEY_IS_LAST_SCENE)
            }
        }
    }

    /**
     * Detaching on pause and reattaching on resume keeps the presenter from calling into a paused
     * activity.
     */
    override fun onPause() {
        super.onPause()
        presenter.detachView(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        // Runs on every resume, including a return from the background, with currentScene possibly
        // already set.
        presenter.onSceneAdded(screen, currentScene)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only written when a scene exists, which is why onCreate checks containsKey before
        // reading.
        currentScene?.also { outState.putParcelable(KEY_CURRENT_SCENE, SceneParcels.toParcelable(it)) }
        outState.putBoolean(KEY_IS_LAST_SCENE, isLastScene)
    }

    /**
     * State is updated right away, before the coroutine suspends, so timers and saved state
     * already see the new scene. newSceneFragment is only invoked when a replacement is actually
     * committed. Example: if the presenter re-sends the scene already shown under
     * CURRENT_FRAGMENT_TAG, no animation or transaction happens, but onSceneCompleted and
     * showScene still run.
     */
    private fun replaceCurrentSceneWith(
        newScene: Scene,
        isLastScene: Boolean,
        isFullScreenScene: Boolean,
        newSceneFragment: () -> Fragment
    ) {
        currentScene = newScene
        this.isLastScene = isLastScene
        // lifecycleScope cancels this coroutine when the activity is destroyed, ending any wait on
        // an exit animation.
        lifecycleScope.launch {
            val oldSceneFragment = supportFragmentManager
                .findFragmentByTag(CURRENT_FRAGMENT_TAG)

            // If the same scene is already shown, it is kept as it is.
            // Otherwise the old scene (if any) is animated out first
            // and then replaced by the new one.
            if (oldSceneFragment == null ||
                (oldSceneFragment as SceneBaseFragment<*>).scene != newScene
            ) {
                if (oldSceneFragment != null) {
                    // This cast is safe, since we guarantee that we launch a fragment that extends
                    // SceneBaseFragment.
                    val exitScene = oldSceneFragment as? SceneBaseFragment<*>
                        ?: throw IllegalStateException("CongratReinforceActivity works only with SceneBaseFragments.")

                    // Suspends until the old fragment's exit animation resumes the continuation
                    // through TransitionContinuation, so the old and new scenes never animate at
                    // once.
                    suspendCoroutine<Unit> { continuation ->
                        exitScene.performExitAnimation(TransitionContinuation(continuation))
                    }
                }

                // Update the container's size before we replace the fragment
                applyContainerTransition(isFullScreenScene)

                // When canShowScene() is false, the old fragment stays after its exit animation,
                // yet the presenter is still notified below.
                if (presenter.canShowScene()) {
                    // commitAllowingStateLoss lets the commit go through even if the coroutine
                    // resumes after onSaveInstanceState, where a plain commit would throw; the
                    // transaction may then be missing from saved state.
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.container, newSceneFragment(),
                            CURRENT_FRAGMENT_TAG
                        )
                        .commitAllowingStateLoss()
                }
            }

            // Reached on every call, whether or not a new fragment was committed.
            presenter.onSceneCompleted(newScene, isFromScript)
            presenter.showScene(newScene)
        }
    }

    /**
     * Applies a container transition for the given behavior.
     * If it's a full-screen scene, no padding is added to the container.
     * Otherwise, it calculates the padding and applies it.
     */
    private suspend fun applyContainerTransition(isFullScreenScene: Boolean) {
        if (isFullScreenScene) {
            // Full-screen scenes get 0 for both padding values passed to applyCutoutPadding.
            binding.container.applyCutoutPadding(this, 0, 0)
            return
        }

        // If the hint has not been laid out yet (height 0), the coroutine suspends until
        // ViewHeightWaiter, registered as a global layout listener, resumes it with the height.
        // Example: a hint measuring 96 px gives 96 for both padding values.
        val topPadding =
            if (binding.tapAnywhereText.height > 0)
                binding.tapAnywhereText.height
            else suspendCoroutine { continuation ->
                binding.tapAnywhereText.viewTreeObserver.addOnGlobalLayoutListener(
                    ViewHeightWaiter(binding.tapAnywhereText, continuation)
                )
            }

        binding.container.applyCutoutPadding(this, topPadding, topPadding)
    }

    /**
     * Called when a video scene attaches or completes; the button's visibility is set to GONE
     * before its 200 ms fade-out animation is started.
     */
    fun slideOutOverlay() {
        binding.continueButton.visibility = View.GONE
        val animation = AnimationFactory.fadeOut(200)
        animation.interpolator = AnimationInterpolators.DEFAULT_INTERPOLATOR

        binding.continueButton.startAnimation(animation)
    }

    /**
     * The Fade animates the VISIBLE change made after beginDelayedTransition: it waits 3000 ms,
     * then runs for 300 ms, with CongratTransitionListener receiving its callbacks.
     */
    override fun showEmptyState() {
        val transition: Transition = Fade()
        transition.addTarget(binding.tapAnywhereText)
        transition.startDelay = 3000
        transition.duration = 300
        transition.addListener(CongratTransitionListener(this))
        transition.interpolator = FastOutSlowInInterpolator()
        TransitionManager.beginDelayedTransition(
            binding.root as ViewGroup,
            transition
        )
        binding.tapAnywhereText.visibility = View.VISIBLE
        // The layout's text stays unless the screen supplies a non-empty ctaTitle.
        if (!screen.ctaTitle.isNullOrEmpty()) {
            binding.tapAnywhereText.text = screen.ctaTitle
        }
    }

    override fun showTitledMessage(
        backgroundImage: String,
        backgroundColor: String,
        isFullScreenScene: Boolean
    ) {
        loadBackgroundImage(backgroundImage, isFullScreenScene)

        // The parsed color replaces the root background after the image load has started.
        val bgColor = ColorUtils.parseColor(0, backgroundColor)

        binding.root.setBackgroundColor(bgColor)
    }

    /**
     * Layer scenes are full-screen, and unlike most scenes their fragment also receives
     * isLastScene in its arguments. All fragments read the scene from the
     * "SceneBaseFragment.KEY_SCENE" argument.
     */
    override fun showLayerScene(scene: LayerScene, isLastScene: Boolean) {
        replaceCurrentSceneWith(scene, isLastScene, true) {
            LayerSceneFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable(
                        "SceneBaseFragment.KEY_SCENE",
                        scene.toParcelable()
                    )
                    putBoolean(KEY_IS_LAST_SCENE, isLastScene)
                }
                arguments = bundle
            }
        }
    }

    override fun showCongratsScene(congratsScene: CongratsScene, isLastScene: Boolean) {
        this.isLastScene = isLastScene
        replaceCurrentSceneWith(congratsScene, isLastScene, false) {
            CongratsSceneFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable("SceneBaseFragment.KEY_SCENE", congratsScene.toParcelable())
                }
                arguments = bundle
            }
        }
        // The scene stays up 5000 ms with sound effects on and 2000 ms otherwise; the last scene
        // never auto-advances.
        val delay = when {
            soundEffectsEnabled.value -> 5000L
            else -> 2000L
        }
        if (!isLastScene) {
            requestNextSceneAfter(delay, congratsScene)
        }
    }

    override fun showDynamicScene(dynamicScene: DynamicScene, isLastScene: Boolean) {
        replaceCurrentSceneWith(dynamicScene, isLastScene, false) {
            DynamicSceneFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable(
                        "SceneBaseFragment.KEY_SCENE",
                        SceneParcels.toParcelable(dynamicScene)
                    )
                }
                arguments = bundle
            }
        }
    }

    override fun showGoalProgressScene(goalScene: GoalProgressScene, isLastScene: Boolean) {
        replaceCurrentSceneWith(goalScene, isLastScene, false) {
            ProgressFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable("SceneBaseFragment.KEY_SCENE", goalScene.toParcelable())
                }
                arguments = bundle
            }
        }
    }

    override fun showStreakScene(streakScene: StreakScene, isLastScene: Boolean) {
        // The scene stays up longer when streak equals maxStreak (11226 ms) than otherwise (9282
        // ms); it is shown full-screen.
        val visibleDurationMills = when {
            streakScene.streak == streakScene.maxStreak -> {
                11226L
            }
            else -> {
                9282L
            }
        }
        replaceCurrentSceneWith(streakScene, isLastScene, true) {
            StreakSceneFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable(
                        "SceneBaseFragment.KEY_SCENE",
                        streakScene.toParcelable()
                    )
                }
                arguments = bundle
            }
        }

        if (!isLastScene) {
            requestNextSceneAfter(visibleDurationMills, streakScene)
        }
    }

    override fun showShareQuoteScene(shareQuoteScene: ShareQuoteScene, isLastScene: Boolean) {
        replaceCurrentSceneWith(shareQuoteScene, isLastScene, false) {
            ShareQuoteSceneFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable(
                        "SceneBaseFragment.KEY_SCENE",
                        shareQuoteScene.toParcelable()
                    )
                }
                arguments = bundle
            }
        }
    }

    /**
     * Re-shows the current scene only when it is a ShareQuoteScene; since it equals the displayed
     * scene, the fragment is kept and only the presenter is notified again.
     */
    override fun showShareQuote() {
        (currentScene as? ShareQuoteScene)?.let { showShareQuoteScene(it, isLastScene) }
    }

    /**
     * Asks the presenter to move past the current scene; does nothing before the first scene.
     */
    override fun showNext() {
        currentScene?.let { presenter.onSceneRemoved(screen, it) }
    }

    override fun showDailyPledgeConfirmScene(
        currentScene: DailyPledgeConfirmScene,
        isLastScene: Boolean
    ) {
        replaceCurrentSceneWith(currentScene, isLastScene, false) {
            DailyPledgeConfirmSceneFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable(
                        "SceneBaseFragment.KEY_SCENE",
                        currentScene.toParcelable()
                    )
                }
                arguments = bundle
            }
        }
    }

    /**
     * Logs only; no fragment is shown and currentScene stays as it was.
     */
    override fun showHabitChecklistScene(scene: HabitChecklistScene) {
        //No implementation for Android
        Ln.wtf(TAG, "HabitChecklistScene is not implemented for Android")
    }

    /**
     * Video scenes are full-screen; isLastScene goes into the fragment's arguments as well as into
     * the activity state.
     */
    override fun showVideoScene(scene: VideoScene, isLastScene: Boolean) {
        this.isLastScene = isLastScene
        replaceCurrentSceneWith(scene, isLastScene, true) {
            VideoSceneFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable(
                        "SceneBaseFragment.KEY_SCENE",
                        scene.toParcelable()
                    )
                    putBoolean(KEY_IS_LAST_SCENE, isLastScene)
                }
                arguments = bundle
            }
        }
    }

    override fun onVideoSceneAttached() {
        // Keeps the display awake during playback; onVideoSceneCompleted clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        slideOutOverlay()
    }

    /**
     * Acts only while the continue button is hidden: showError shows it now (unless a LayerScene
     * is current) and is called again when the 5000 ms Task2.delay continues; the lambda returns
     * null as the continuation's result.
     */
    override fun onVideoSceneSkipped() {
        if (binding.continueButton.visibility != View.VISIBLE) {
            showError()
            Task2.delay(5000L)
                .continueWith {
                    showError()
                    null
                }
        }
    }

    /**
     * With shouldFinish the activity closes; otherwise the next scene is requested with no delay,
     * still subject to the currentScene check in requestNextSceneAfter.
     */
    override fun onVideoSceneCompleted(scene: VideoScene, shouldFinish: Boolean) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        when (shouldFinish) {
            true -> finish()
            else -> {
                slideOutOverlay()
                requestNextSceneAfter(0, scene)
            }
        }
    }

    /**
     * Asks the presenter to move on from the given scene at once, without the currentScene check
     * that requestNextSceneAfter makes.
     */
    internal fun updateCurrentScene(scene: SceneWithSelfDeterminingDuration) {
        presenter.onSceneRemoved(screen, scene)
    }

    /**
     * Example: a streak scene shown at 0 ms starts a 9282 ms timer; if another scene becomes
     * current at 3000 ms, the timer finds a mismatch and does nothing. The comparison uses the
     * scenes' equals.
     */
    private fun requestNextSceneAfter(
        delay: Long,
        requestedForScene: SceneWithSelfDeterminingDuration
    ) {
        lifecycleScope.launch {
            delay(delay)
            // We make sure the next scene is requested only for the current one.
            if (requestedForScene == currentScene) {
                presenter.onSceneRemoved(screen, requestedForScene)
            }
        }
    }

    private fun loadBackgroundImage(url: String, isFullScreenScene: Boolean) {
        // Full-screen scenes draw into fullscreenImage, the others into backgroundImage; the
        // overlay is made visible in both cases.
        val imageView: ImageView = if (isFullScreenScene) {
            binding.fullscreenImage
        } else {
            binding.backgroundImage
        }

        imageView.visibility = View.VISIBLE
        binding.imageOverlay.visibility = View.VISIBLE

        val creator = picasso.load(url)

        // Only full-screen images skip Picasso's fade and are resized to the view's bounds; the
        // others load with Picasso's defaults.
        if (isFullScreenScene) {
            creator.noFade().fit() //fit the image into imageView's bounds
        }

        // No callback is passed, so load success or failure is not reported here.
        creator.into(imageView, null)
    }

    /**
     * Sets only the root background color; no text or popup is shown.
     */
    override fun showToast(backgroundColor: String) {
        //Just change background color
        val bgColor = ColorUtils.parseColor(0, backgroundColor)
        binding.root.setBackgroundColor(bgColor)
    }

    /**
     * The image is loaded through Picasso whatever the string, and the root background is replaced
     * only when findAsync reports a match.
     */
    override fun showLink(backgroundImage: String, isFullScreenScene: Boolean) {
        loadBackgroundImage(backgroundImage, isFullScreenScene)

        if (!StringUtils.isEmpty(backgroundImage)) {
            // The background resource changes only when the image's file name matches a bundled drawable.
            ResourceUtils.findAsync(backgroundImage).ifPresent {
                binding.root.setBackgroundResource(it.resourceId)
            }
        }
    }

    /**
     * LayerScene keeps the continue button hidden; any other scene, or no scene, shows it.
     */
    override fun showError() {
        when (currentScene) {
            is LayerScene -> {
                // NOOP
            }
            else -> showHomeButton()
        }
    }

    /**
     * Makes the continue button visible with a 200 ms fade-in, the counterpart of slideOutOverlay.
     */
    private fun showHomeButton() {
        binding.continueButton.visibility = View.VISIBLE
        val animation = AnimationFactory.fadeIn(200)
        animation.interpolator = AnimationInterpolators.DEFAULT_INTERPOLATOR

        binding.continueButton.startAnimation(animation)
    }

    /**
     * Sets only the root background to black.
     */
    override fun showRetry() {
        binding.root.setBackgroundResource(R.color.black)
    }

    /**
     * Logs only.
     */
    override fun dismissDialog2() {
        Ln.i(TAG, "Not implemented for Android")
    }

    /** The presenter closes the screen once a scene that closes on completion is done. */
    override fun close() {
        finish()
    }

    /**
     * Hiding the hint with GONE also disables container taps, so skipSceneByUser cannot fire until
     * the container is enabled again.
     */
    override fun hideLoading() {
        binding.tapAnywhereText.visibility = View.GONE
        setContainerEnabled(false)
    }

    /**
     * Both flags are set so the container's click listener neither fires nor shows as active while
     * disabled.
     */
    fun setContainerEnabled(enabled: Boolean) {
        binding.container.isClickable = enabled
        binding.container.isEnabled = enabled
    }

    private fun hideSceneViews() {
        binding.sceneLayout.sceneText.visibility = View.GONE
        binding.sceneLayout.sceneImage.visibility = View.GONE
    }

    companion object {

        /**
         * Tag of the single scene fragment; replaceCurrentSceneWith finds the displayed scene by
         * it.
         */
        private const val CURRENT_FRAGMENT_TAG =
            "CongratReinforceActivity.CURRENT_FRAGMENT_TAG"

        private const val TAG = "CongratReinforceActivity"

        private const val SCREEN_NAME = TAG

        private const val EXTRA_SCREEN = "EXTRA_SCREEN"
        /**
         * Public so launching code can set the flag; the other keys are private to this activity.
         */
        const val EXTRA_IS_FROM_SCRIPT = "EXTRA_IS_FROM_SCRIPT"
        private const val KEY_CURRENT_SCENE = "KEY_CURRENT_SCENE"
        /**
         * Used both in saved instance state and in the arguments of layer and video scene
         * fragments.
         */
        private const val KEY_IS_LAST_SCENE = "KEY_IS_LAST_SCENE"
    }
}
