/*
 * Hosts a Compose screen driven by a ZenteTorFeature, whose repository and content source depend
 * on the mode stored in the launching intent. onCreate builds the feature, dispatches a first
 * PresenterCallback carrying the content id, and then sets content that binds the feature, the
 * video player and a bundle of action handlers. Nothing in this class assigns mviHostProvider or
 * videoPlayer, so they must already be injected through setupActivityComponent when onCreate reads
 * them. The companion factories and DeepLinkIntents build the intents, setting the mode extra and,
 * in the factories, the content id.
 */
package co.sylavik.app.ui.screen.skilllevel.paged

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.callbacks3.PresenterCallback
import co.sylavik.app.deeplink.AndroidDeeplinkLauncher
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.skilllevel.paged.di.MviHostProvider
import co.sylavik.app.ui.screen.skilllevel.paged.di.ZenteTorMode
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import app.zalnovo.ActionClickListener
import app.zalnovo.ZenteTorFeature
import app.zalnovo.ZenteTorStateBase
import co.sylavik.app.ui.screen.ShareManager
import mvi.StateObserver
import pagedactions.ActivityNavigation
import pagedactions.AnalyticsActions
import pagedactions.ContentActions
import pagedactions.DeepLinkActions
import pagedactions.PlaybackActions
import pagedactions.ProgressActions
import pagedactions.ReminderActions
import pagedactions.ScreenActions
import pagedactions.SettingsActions
import pagedactions.ShareActions
import pagedactions.ToastActions
import pagedui.MviHostBinder
import pagedui.ZenteTorActions
import app.ui.touch.VideoPlayer

class ZenteTorActivity : BaseActivity(), ComponentProvider<Any> {

    lateinit var deeplinkLauncher: AndroidDeeplinkLauncher
    lateinit var shareManager: ShareManager

    /**
     * Null when the intent has no content id extra; it is passed to the first PresenterCallback
     * unchanged.
     */
    private val contentId: String? by lazy { intent.getStringExtra(EXTRA_CONTENT_ID) }
    /**
     * Evaluated lazily at the first read in onCreate; a missing or non-ZenteTorMode extra makes
     * this cast throw.
     */
    private val mode: ZenteTorMode by lazy { intent.getSerializableExtra(EXTRA_MODE) as ZenteTorMode }

    lateinit var component: ScreenInjector
    lateinit var mviHostProvider: MviHostProvider
    lateinit var mviHost: ZenteTorFeature
    lateinit var videoPlayer: VideoPlayer


    override fun getScreenName(): String {
        return "ZenteTorActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This when is exhaustive over ZenteTorMode, so a new mode will not compile until it
        // gets a repository and source here. QUIZ and QA_RC share the fallback source.
        mviHost = when (mode) {
            // Branches differ only in repository and source; the uid holder, strings, analytics
            // and settings come from the same provider in every mode.
            ZenteTorMode.DEFAULT ->
                ZenteTorFeature(mviHostProvider.zenteTorRepository.get(),
                    mviHostProvider.contentSource.get(),
                    mviHostProvider.uidHolder,
                    mviHostProvider.localizedStringsProvider.get(),
                    mviHostProvider.analyticsProvider.get(),
                    mviHostProvider.settingsStoreProvider.get(),
                )

            ZenteTorMode.SKILL_LEVEL -> ZenteTorFeature(mviHostProvider.skillLevelRepository.get(),
                mviHostProvider.skillLevelSource.get(),
                mviHostProvider.uidHolder,
                mviHostProvider.localizedStringsProvider.get(),
                mviHostProvider.analyticsProvider.get(),
                mviHostProvider.settingsStoreProvider.get()
            )

            ZenteTorMode.QUIZ -> ZenteTorFeature(mviHostProvider.quizRepository.get(),
                mviHostProvider.fallbackSource.get(),
                mviHostProvider.uidHolder,
                mviHostProvider.localizedStringsProvider.get(),
                mviHostProvider.analyticsProvider.get(),
                mviHostProvider.settingsStoreProvider.get(),
            )

            ZenteTorMode.QA_RC -> ZenteTorFeature(mviHostProvider.qaRepository.get(),
                mviHostProvider.fallbackSource.get(),
                mviHostProvider.uidHolder,
                mviHostProvider.localizedStringsProvider.get(),
                mviHostProvider.analyticsProvider.get(),
                mviHostProvider.settingsStoreProvider.get(),
            )
        }

        // The first callback is dispatched before setContent, so the request for contentId is made
        // before the UI binds to the feature; the suppressed cast is unchecked, so a type mismatch
        // would surface only later.
        @Suppress("UNCHECKED_CAST")
        mviHost.dispatch(PresenterCallback(mviHost, contentId, false, 1) as StateObserver<ZenteTorStateBase, ActionClickListener>)

        setContent {
            // The screen, navigation and toast handlers act on the activity itself, while every
            // other handler sends its work through mviHost.
            MviHostBinder(
                mviHost,
                videoPlayer,
                ZenteTorActions(
                    ScreenActions(this@ZenteTorActivity),
                    DeepLinkActions(mviHost),
                    ProgressActions(mviHost),
                    SettingsActions(mviHost),
                    ContentActions(mviHost),
                    ShareActions(mviHost),
                    ReminderActions(mviHost),
                    PlaybackActions(mviHost),
                    AnalyticsActions(mviHost),
                    ActivityNavigation(this@ZenteTorActivity),
                    ToastActions(this@ZenteTorActivity),
                )
            )
        }
    }
    /**
     * Returns the injector stored by setupActivityComponent; calling it before that throws because
     * component is lateinit.
     */
    override fun provideComponent(): Any = component
    override fun setupActivityComponent() {
        // Fields are injected first and the same injector is kept as the component returned by
        // provideComponent.
        val injector = ComponentLookup.getScreenInjector(this)
        injector.injectZenteTorActivity(this)
        this.component = injector
    }


    /**
     * These builders set only the mode extra; the content id here appears only as the
     * {EXTRA_CONTENT_ID} placeholder in the link pattern.
     */
    object DeepLinkIntents {
        @JvmStatic
        @AppDeepLink("qaZenteTor/{EXTRA_CONTENT_ID}")
        fun getDeepLinkIntentQaRc(context: Context): Intent {
            return Intent(context, ZenteTorActivity::class.java)
                .apply { putExtra(EXTRA_MODE, ZenteTorMode.QA_RC) }
        }

        @JvmStatic
        @AppDeepLink("quiz/{EXTRA_CONTENT_ID}")
        fun getDeepLinkIntentQuiz(context: Context): Intent {
            return Intent(context, ZenteTorActivity::class.java)
                .apply { putExtra(EXTRA_MODE, ZenteTorMode.QUIZ) }
        }
    }

    companion object {

        /**
         * Intent keys read by the lazy properties; the content id key matches the placeholder name
         * in the deep link patterns.
         */
        private const val EXTRA_CONTENT_ID = "EXTRA_CONTENT_ID"
        private const val EXTRA_MODE = "EXTRA_MODE"

        @JvmStatic
        fun createQuizIntent(context: Context, quizId: String): Intent {
            return Intent(context, ZenteTorActivity::class.java)
                .apply {
                    putExtra(EXTRA_MODE, ZenteTorMode.QUIZ)
                    putExtra(EXTRA_CONTENT_ID, quizId)
                }
        }
        @JvmStatic
        fun createSkillLevelIntent(context: Context, skillLevelId: String): Intent {
            return Intent(context, ZenteTorActivity::class.java)
                .apply {
                    putExtra(EXTRA_MODE, ZenteTorMode.SKILL_LEVEL)
                    putExtra(EXTRA_CONTENT_ID, skillLevelId)
                }
        }
    }
}
