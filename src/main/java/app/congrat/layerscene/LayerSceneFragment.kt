/*
 * Shows a layered scene. On creation it loads layer bitmaps through Picasso and waits for all of
 * them. The enter animation marks the scene ready in sceneReadyLiveData, and the two can finish in
 * either order. SceneRevealAction observes that value only after every load succeeds, so it joins
 * the two. The presenter then adds layers through showLayerAt and calls onLayersDone, after which
 * the fragment renders a shareable image from the provider's bitmaps. A failed load or the close
 * button dismisses the scene, either by finishing the activity or by advancing to the next scene.
 */
package app.congrat.layerscene

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.animation2.AnimationFactory
import tasks.TaskCompletionSource as ResultSource
import tasks.Task as ResultTask
import app.congrat.layers.LayerScenePresenter
import app.congrat.layers.LayerSceneView
import databinding.FragmentSceneLayerBinding
import app.device.DeviceUtils
import app.di3.AppComponent
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import sharing.SharingMode
import app.ui.util.ColorUtils
import app.ui.util.ViewLayoutUtils
import app.shake.CommonUtils
import camera.MultiTypeHandler
import co.thefab.mind.R
import co.sylavik.app.ui.screen.ShareManager
import co.sylavik.app.ui.screen.ShareNavigator
import co.sylavik.app.ui.screen.congrat.CongratReinforceActivity
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerScene
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerSceneLayer
import com.squareup.picasso.Picasso
import java.io.ByteArrayOutputStream
import javax.inject.Inject

class LayerSceneFragment : SceneBaseFragment<LayerScene>(), LayerSceneView {

    /**
     * These three fields are assigned by hand in onCreate from the screen's component graph,
     * before any other use.
     */
    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var shareManager: ShareManager

    @Inject
    lateinit var presenter: LayerScenePresenter

    /**
     * Set in onCreate; showSceneImage draws from its bitmap map, which is filled only when every
     * load succeeds.
     */
    lateinit var layerSceneImageProvider: LayerSceneImageProvider

    /**
     * Set in onCreateView; the lazy transitions and every binding access must come after that.
     */
    lateinit var binding: FragmentSceneLayerBinding

    /**
     * False when there are no arguments or the key is missing; it decides whether dismissScene
     * finishes the activity.
     */
    private val isLastScene: Boolean by lazy {
        arguments?.getBoolean("KEY_IS_LAST_SCENE") ?: false
    }

    val sceneReadyLiveData = MutableLiveData<Boolean>()
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Filled by SceneRevealAction in load order; showLayerAt throws for any layer that is not in
     * it.
     */
    val layerBitmaps = linkedMapOf<LayerSceneLayer, Bitmap>()

    /**
     * Lazy because it targets a binding view, so it is first built on the first use after
     * onCreateView.
     */
    val layerTransition by lazy {
        androidx.transition.Slide().apply {
            setInterpolator(SLIDE_INTERPOLATOR)
            setDuration(800L)
            addTarget(binding.layersContainer)
        }
    }

    val closeButtonTransition by lazy {
        androidx.transition.Slide().apply {
            setInterpolator(SLIDE_INTERPOLATOR)
            setDuration(300L)
            setStartDelay(2000L)
            addTarget(binding.bottomContainer)
        }
    }

    override fun getScreenName(): String = "LayerSceneFragment"

    override fun getLogTag(): String = "LayerSceneFragment"

    override val sceneRoot: ViewGroup
        get() = binding.root as ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The hosting activity's provided component must be a ScreenInjector, or this cast throws.
        val videoComponent = (ComponentLookup.providedComponent(activity) as ScreenInjector).createVideoComponent(MultiTypeHandler(this))
        val appComponent = videoComponent.appComponent
        picasso = appComponent.picassoProvider.get() as Picasso
        shareManager = AppComponent.provideShareManager(appComponent)
        presenter = videoComponent.appComponentImpl.layerScenePresenterProvider.get()

        val context = requireContext()
        val provider = LayerSceneImageProvider(context, picasso)
        layerSceneImageProvider = provider

        val layerScene = scene
        // Loads the visible layers plus the next one, or only the first layer when no count is set
        val maxLayerCount = when {
            // Example: 5 layers with visibleLayersCount 3 load 4 layers; 2 layers with count 3
            // load both.
            layerScene.visibleLayersCount != 0 -> if (layerScene.layers.size > layerScene.visibleLayersCount) {
                1 + layerScene.visibleLayersCount
            } else {
                layerScene.layers.size
            }
            else -> 1
        }

        // Each layer gets its own task, which its BitmapLoadCallback completes when Picasso
        // delivers the bitmap or fails.
        val results = layerScene.layers.subList(0, maxLayerCount).map { layer: LayerSceneLayer ->
            val source = ResultSource<Pair<LayerSceneLayer, Bitmap>>()
            val target = BitmapLoadCallback(source, layer)
            val creator = provider.picasso
                .load(layer.assetUrl)
            creator.tag(target)
            creator.into(target)
            source.task
        }

        // The combined task completes once all load tasks do. The pairs become a layer-to-bitmap
        // map, which is stored in the provider and passed on. The final step runs on the UI
        // thread: any failure dismisses the scene, otherwise observation starts, and LiveData
        // delivers a value already set once the fragment is active.
        ResultTask.whenAllResult(results)
            .onSuccess { task -> task.result.toMap() }
            .onSuccess { task -> provider.layerBitmaps = task.result; task.result }
            .continueWith<Any?>({ task ->
                if (task.isFaulted) dismissScene()
                else sceneReadyLiveData.observe(this, SceneRevealAction(this, task.result))
                null
            }, ResultTask.UI_THREAD_EXECUTOR)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attached before the listener is wired, so a tap reaches a presenter that already holds
        // this view.
        presenter.attachView(this)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scene_layer, container, false)

        binding.scene = scene
        binding.listener = object : LayerSceneListener {
            override fun onTap() {
                presenter.startScene(scene)
            }

            override fun onClose() {
                dismissScene()
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView(this)
        // Drops pending posts on mainHandler so none of them run on a destroyed fragment.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        CommonUtils.enableLightSystemUi(requireActivity())
        // A new listener is installed on each resume, and onPause clears it.
        requireActivity().window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))
    }

    override fun onPause() {
        // The next scene sets its own listener when it resumes, after this one pauses.
        requireActivity().window.decorView.setOnSystemUiVisibilityChangeListener(null)
        super.onPause()
    }

    override fun performEnterAnimation(laidOutSceneRoot: ViewGroup, callback: AnimationCallback) {
        // Marking the scene ready triggers the reveal now if the bitmaps are loaded, or later when
        // they finish; the callback does not wait for the reveal.
        sceneReadyLiveData.value = true
        callback.onFinished()
    }

    override fun performExitAnimation(continuation: TransitionContinuation) {
        // Hiding both containers inside the 200 ms delayed transition is what slides them out, and
        // the listener receives the continuation once the transition ends.
        val transition = createSceneTransition(
            200L, 0L, SLIDE_INTERPOLATOR, binding.layersContainer, binding.bottomContainer)
        transition.addListener(TransitionCompletionListener(continuation))
        androidx.transition.TransitionManager.beginDelayedTransition(sceneRoot, transition)
        binding.layersContainer.visibility = View.INVISIBLE
        binding.bottomContainer.visibility = View.INVISIBLE
    }

    override fun showLayerAt(sceneLayer: LayerSceneLayer, duration: Int) {
        val animation = AnimationFactory.createShowAnimation(duration.toLong())
        animation.interpolator = SLIDE_INTERPOLATOR
        // getValue throws if the presenter asks for a layer that was not loaded, such as one
        // beyond the visible count plus one.
        val bitmap = layerBitmaps.getValue(sceneLayer)
        addLayerView(bitmap).startAnimation(animation)
    }

    fun addLayerView(bitmap: Bitmap): ImageView {
        val imageView = ImageView(requireContext())
        imageView.setImageBitmap(bitmap)
        // Views are appended, so later layers draw over earlier ones in the container.
        binding.layersContainer.addView(imageView)
        return imageView
    }

    override fun onLayersDone() {
        // Waits for the next pre-draw pass, so the preview is rendered after layout.
        ViewLayoutUtils.runOnPreDraw(binding.root, false) { showSceneImage(SharingMode.PREVIEW) }
    }

    override fun showSceneImage(sharingMode: SharingMode?) {
        val provider = layerSceneImageProvider
        val layerScene = scene
        // Renders the scene into a 1080x1920 story image
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val context = provider.context
        canvas.drawColor(
            if (layerScene.hasBackgroundColor()) ColorUtils.parseColor(0, layerScene.backgroundColor)
            else androidx.core.content.ContextCompat.getColor(context, R.color.black)
        )
        // toMap keeps the order of the list, so layers are drawn in load order and later layers
        // cover earlier ones.
        for ((_, layerBitmap) in provider.layerBitmaps) {
            if (layerBitmap != null) {
                // Scales the layer to the full width and centers it vertically
                val scale = 1080f / layerBitmap.width
                val scaledHeight = (layerBitmap.height * scale).toInt()
                val top = (1920 - scaledHeight) / 2
                val scaledBitmap = Bitmap.createScaledBitmap(layerBitmap, 1080, scaledHeight, false)
                canvas.drawBitmap(scaledBitmap, 0f, top.toFloat(), null)
            }
        }
        if (layerScene.isAddLogo()) {
            val options = BitmapFactory.Options()
            // Low-memory devices decode the logo as RGB_565, which takes half the bytes per pixel
            // of ARGB_8888.
            options.inPreferredConfig = if (DeviceUtils.isLowMemoryDevice(context)) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
            val logo = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(context.resources, R.drawable.congrats_reinforce_story_fabulous_full_logo, options),
                426, 90, true)
            // x 327 is (1080 - 426) / 2, so the logo is centred horizontally, 72 px below the top.
            canvas.drawBitmap(logo, 327f, 72f, null)
        }
        if (layerScene.hasTitle()) {
            // The 120 px taken from the width pairs with the 60 px translate, which leaves equal
            // side margins.
            val textWidth = canvas.width - 120f
            val paint = TextPaint()
            paint.color = if (layerScene.hasTitleColor()) ColorUtils.parseColor(0, layerScene.titleColor)
            else androidx.core.content.ContextCompat.getColor(context, R.color.black)
            paint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            paint.isAntiAlias = true
            // An unset size of 0 falls back to 20, and the size is tripled, so the default is 60
            // px.
            paint.textSize = 3 * (if (layerScene.titleFontSize == 0) 20f else layerScene.titleFontSize.toFloat())
            // The translate shifts everything drawn afterwards, so the title layout starts at x
            // 60, y 186.
            canvas.translate(60f, 186f)
            val title = layerScene.title
            StaticLayout.Builder.obtain(title, 0, title.length, paint, textWidth.toInt())
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1f)
                .setIncludePad(false)
                .build()
                .draw(canvas)
        }
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val bytes = stream.toByteArray()
        presenter.saveSceneImage(scene, bytes, sharingMode)
    }

    fun dismissScene() {
        // The last scene closes the activity; any other scene requires a CongratReinforceActivity
        // host, or the cast throws.
        if (isLastScene) {
            activity?.finish()
        } else {
            val congratReinforceActivity = requireActivity() as CongratReinforceActivity
            congratReinforceActivity.updateCurrentScene(scene)
        }
    }

    override fun showMessage(imagePath: String) {
        val hashMap = hashMapOf<String, String>()
        hashMap["shareImage"] = if (!imagePath.startsWith("file://")) "file://$imagePath" else imagePath
        hashMap["tallPreview"] = "true"
        // Falls back to the default share configuration when the scene names none.
        val key = scene.shareConfigKey ?: "default"
        val manager = shareManager
        val activity = requireActivity() as CongratReinforceActivity
        (manager as ShareNavigator).share(activity, key, hashMap)
    }
}
