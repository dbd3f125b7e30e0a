/*
 * Shows the SydeTor Compose screen backed by an injected view model and refreshes that model once
 * per onCreate. When a challenge is picked, it opens ChallengeIntroActivity in hosting mode, and
 * the screen's close handler finishes the activity.
 */
package co.sylavik.app.ui.screen.sydetor

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat

import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity
import app.solderex.SoldeRexBase

import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector

import app.keyword.KeywordResolver

import app.sydetor.SydeTorViewModel

import app.challenge.host.SydeTorComponentHandlers
import livechallengeui.SydeTorScreen

import javax.inject.Inject

class SydeTorActivity : BaseActivity(), ComponentProvider<Any> {

    @Inject
    lateinit var mviHost: SydeTorViewModel

    @Inject
    lateinit var keywordResolver: KeywordResolver

    lateinit var component: ScreenInjector

    override fun getScreenName(): String = "SydeTorActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws edge to edge, so the Compose screen has to handle system bar insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            SydeTorScreen(
                mviHost,
                keywordResolver,
                handlers = SydeTorComponentHandlers(
                    closeScreen = ::finish,
                    openChallenge = ::openChallengeInfo,
                )
            )
        }

        // Refresh is requested after content is set, so the screen first composes with whatever
        // state the view model already holds.
        mviHost.refresh()
    }

    /**
     * Passes the challenge id and sequence id along with the hosting flag set to true.
     */
    private fun openChallengeInfo(challenge: SoldeRexBase) {
        val intent = Intent(this, ChallengeIntroActivity::class.java)
        intent.putExtra("EXTRA_CHALLENGE_DRAVOVIO_ID", challenge.id)
        intent.putExtra("EXTRA_IS_HOSTING", true)
        intent.putExtra("HOSTING_SEQUENCE_ID", challenge.sequenceId)
        startActivity(intent)
    }

    /**
     * Returns component without setting it up; calling this before setupActivityComponent throws
     * UninitializedPropertyAccessException.
     */
    override fun provideComponent(): Any {
        return component
    }

    /**
     * Injects mviHost and keywordResolver through injectSoldeRexActivity and keeps the injector as
     * component.
     */
    override fun setupActivityComponent() {
        val screenInjector = ComponentLookup.getScreenInjector(this)
        screenInjector.injectSoldeRexActivity(this)
        component = screenInjector
    }

    object Intents {
        /**
         * Registered for the sydeTor deep link, it opens the screen with no extras.
         */
        @AppDeepLink("sydeTor")
        @JvmStatic
        fun getDeepLinkIntent(context: Context): Intent = Intent(context, SydeTorActivity::class.java)
    }
}
