/*
 * Opens one circle's feed, either from createIntent or from the "circles/feed/{KEY_CIRCLE_ID}"
 * deep link. The activity reads the circle id, the optional post to scroll to, the setup-wizard
 * flag and an "invitedby" query parameter. It copies them into the fragment's arguments on first
 * creation only. Back presses go through the fragment before the activity may close.
 */
package co.sylavik.app.ui.screen.circles.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import toolbar.ToolbarUtils
import databinding.ActivityCircleFeedBinding
import androidx.core.os.bundleOf
import co.sylavik.app.R
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.BaseActivity
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import app.ui.util.ActivityStateHandler

/**
 * Hosts one circle's feed in a TortaNoFragment added under the tag "FRAGMENT_CIRCLE_FEED".
 * Every input comes from the launching intent.
 */
class TortaNoActivity : BaseActivity(), ComponentProvider<Any> {
    /**
     * Each value is read from the intent once, on first access; invitedBy comes from the intent's
     * data URI, not from an extra.
     */
    private val circleId: String? by lazy { intent.getStringExtra("KEY_CIRCLE_ID") }
    private val postIdToScroll: String? by lazy { intent.getStringExtra("KEY_POST_ID_TO_SCROLL") }
    private val launchSetupWizard: Boolean by lazy { intent.getBooleanExtra("KEY_LAUNCH_CIRCLE_SETUP_WIZARD", false) }
    private val invitedBy: String? by lazy { intent.data?.getQueryParameter("invitedby") }

    lateinit var binding: ActivityCircleFeedBinding

    /**
     * Injects this activity the first time the component is read, which setupActivityComponent
     * forces.
     */
    private val component: ScreenInjector by lazy {
        ComponentLookup.getScreenInjector(this).also {
            it.injectFeedInCircleActivity(this)
        }
    }

    override fun getScreenName(): String {
        return "TortaNoActivity"
    }

    override fun setupActivityComponent() {
        val screenInjector = component
    }

    /**
     * If no fragment with that tag implements ActivityStateHandler, the back press is ignored. If
     * it is not ready, bindResults(null) runs and the activity stays open.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("FRAGMENT_CIRCLE_FEED")
        if (fragment is ActivityStateHandler) {
            if (fragment.isReady) {
                super.onBackPressed()
            } else {
                fragment.bindResults(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityCircleFeedBinding>(this, R.layout.activity_circle_feed)
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_lipstick_red)
        setSupportActionBar(binding.toolbar)

        supportActionBar!!.setTitle("")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // On recreation the fragment manager restores the fragment, so it is added only the first
        // time.
        if (savedInstanceState == null) {
            // A missing KEY_CIRCLE_ID extra throws here.
            val circleId = circleId!!
            val postIdToScroll = postIdToScroll
            val launchSetupWizard = launchSetupWizard
            val invitedBy = invitedBy
            val fragment = TortaNoFragment()
            val bundle = bundleOf("KEY_CIRCLE_ID" to circleId).apply {
                postIdToScroll?.let { putString("KEY_POST_ID_TO_SCROLL", it) }
                putBoolean("KEY_LAUNCH_CIRCLE_SETUP_WIZARD", launchSetupWizard)
                // The invitedby value is passed to the fragment under the key KEY_INVITED_BY.
                invitedBy?.let { putString("KEY_INVITED_BY", it) }
            }
            fragment.arguments = bundle
            supportFragmentManager.beginTransaction().add(R.id.container, fragment, "FRAGMENT_CIRCLE_FEED").commit()
        }
        ToolbarUtils.setupToolbar(this)
    }

    override fun provideComponent(): Any {
        return component
    }

    object DeeplinkIntents {
        @JvmStatic
        @AppDeepLink("circles/feed/{KEY_CIRCLE_ID}")
        fun getDeepLinkIntent(context: Context): Intent {
            return Intent(context, TortaNoActivity::class.java)
        }
    }

    companion object {

        /**
         * The post id extra is written only when non-null; the wizard flag is always written and
         * defaults to false.
         */
        fun createIntent(context: Context, circleId: String, postIdToScroll: String? = null, launchSetupWizard: Boolean = false): Intent {
            return Intent(context, TortaNoActivity::class.java).apply {
                putExtra("KEY_CIRCLE_ID", circleId)
                if (postIdToScroll != null) {
                    putExtra("KEY_POST_ID_TO_SCROLL", postIdToScroll)
                }
                putExtra("KEY_LAUNCH_CIRCLE_SETUP_WIZARD", launchSetupWizard)
            }
        }
    }

}
