package co.sylavik.app.ui.screen.coaching.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import coaching.CoachingPresenterBase.CoachingTrigger
import app.coaching4.CoachingPresenter
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import co.sylavik.app.R
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.feedback.SupportNavigator
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext
import coaching.video.CynoDexViewModel
import coaching.video.LoadVideoAction
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlinx.coroutines.flow.MutableStateFlow
import post.list.PostListPresenter

/**
 * Plays one video coaching entry. The entry id comes in "EXTRA_COACHING_ID", its series context in
 * "coachingContext", what started it in "trigger", and "autoplayEnabled" says whether the entry
 * starts without a further tap. The presenter reports to the view model's event handler.
 */
class CynoDexActivity : BaseActivity(), ComponentProvider<ScreenInjector> {

    @JvmField
    var activityComponent: ScreenInjector? = null

    /** Set by injection. */
    lateinit var cynoDexPresenter: CoachingPresenter

    /** Set by injection. */
    lateinit var supportNavigator: SupportNavigator

    /** Set by injection; without it nothing is loaded. */
    var viewModel: CynoDexViewModel? = null

    val liveCoachingCollectionId = MutableStateFlow("")
    val liveCoachingContext = MutableStateFlow(CoachingContext.create(null, null))
    val liveCoachingTrigger = MutableStateFlow(CoachingTrigger.BUTTON_TAP)
    /** False when the entry may start at once (autoplay). */
    val liveAcceptEntryTriggerRequired = MutableStateFlow(false)

    override fun setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (activityComponent == null) {
            val component = ComponentLookup.getScreenInjector(this)
            activityComponent = component
            component.injectCynoDexActivity(this)
        }
    }

    override fun provideComponent(): ScreenInjector? {
        setupActivityComponent()
        return activityComponent
    }

    override fun getScreenName(): String {
        return "CynoDexActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveCoachingCollectionId.value = intent.getStringExtra(EXTRA_COACHING_ID) ?: ""
        (intent.getSerializableExtra(EXTRA_COACHING_CONTEXT) as CoachingContext?)?.let { liveCoachingContext.value = it }
        (intent.getSerializableExtra(EXTRA_TRIGGER) as CoachingTrigger?)?.let { liveCoachingTrigger.value = it }
        liveAcceptEntryTriggerRequired.value = !intent.getBooleanExtra(EXTRA_AUTOPLAY_ENABLED, false)
        val model = viewModel
        if (model != null && ::cynoDexPresenter.isInitialized) {
            // The entry's video plays in the screen's player view, which shows while it buffers;
            // the player's states reach the view model, the entry's stream address its player.
            setContentView(R.layout.activity_cyno_dex)
            val playerView = findViewById<StyledPlayerView>(R.id.video_player)!!
            playerView.setShowBuffering(StyledPlayerView.SHOW_BUFFERING_ALWAYS)
            playerView.player = model.videoRepository.player
            model.videoRepository.callback = model.playbackHandler
            @Suppress("UNCHECKED_CAST")
            (model.playbackTracker as PostListPresenter<Any>).attachView(model.closeHandler)
            cynoDexPresenter.attachView(model.eventHandler)
            LoadVideoAction(this).invoke()
        }
    }

    override fun onDestroy() {
        val model = viewModel
        if (model != null && ::cynoDexPresenter.isInitialized) {
            cynoDexPresenter.detachView(model.eventHandler)
            @Suppress("UNCHECKED_CAST")
            (model.playbackTracker as PostListPresenter<Any>).detachView(model.closeHandler)
        }
        super.onDestroy()
    }

    companion object {
        const val EXTRA_COACHING_ID = "EXTRA_COACHING_ID"
        const val EXTRA_COACHING_CONTEXT = "coachingContext"
        const val EXTRA_TRIGGER = "trigger"
        const val EXTRA_AUTOPLAY_ENABLED = "autoplayEnabled"

        @JvmStatic
        fun createIntent(
            context: Context,
            coachingId: String,
            coachingContext: CoachingContext,
            trigger: CoachingTrigger,
            autoplayEnabled: Boolean
        ): Intent {
            return Intent(context, CynoDexActivity::class.java).apply {
                putExtra(EXTRA_COACHING_ID, coachingId)
                putExtra(EXTRA_COACHING_CONTEXT, coachingContext)
                putExtra(EXTRA_TRIGGER, trigger)
                putExtra(EXTRA_AUTOPLAY_ENABLED, autoplayEnabled)
            }
        }
    }
}
