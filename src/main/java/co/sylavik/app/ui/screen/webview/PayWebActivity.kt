/*
 * Hosts one PayWebFragment that shows a payment web page, passing it the launch extras as fragment
 * arguments. onCreate first turns away a fresh launch that has neither a url nor a plan: it
 * crashes in debug builds, otherwise finishes with NO_RESULT. It then sets the layout and, on
 * first creation only, adds the fragment under the tag that onBackPressed later looks up to hand
 * off back presses. The first access to the lazy component also injects this activity, and
 * provideComponent and setupActivityComponent both go through it.
 */
package co.sylavik.app.ui.screen.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.webview.OnBackPressedListener
import co.sylavik.app.R
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.util.RuntimeAssert
import databinding.ActivityPayWebBinding

public class PayWebActivity : BaseActivity(), ComponentProvider<Any> {
    override fun getScreenName(): String = "PayWebViewActivity"

    /**
     * Extras are read lazily from the launching intent on first use.
     */
    private val url: String? by lazy { intent.getStringExtra("url") }
    private val module: String? by lazy { intent.getStringExtra("module") }
    private val plan: String? by lazy { intent.getStringExtra("plan") }
    /**
     * These flags arrive as string extras, so only "true" (any case) gives true; a missing or
     * other value gives false.
     */
    private val hideToolbar: Boolean by lazy {
        intent.getStringExtra("hideToolbar")?.toBoolean() ?: false
    }
    private val hideClose: Boolean by lazy {
        intent.getStringExtra("hideClose")?.toBoolean() ?: false
    }
    private val toolbarColor: String? by lazy { intent.getStringExtra("toolbarColor") }

    /**
     * super is not called, so back does nothing unless the tagged fragment exists and implements
     * OnBackPressedListener.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("FRAGMENT_PAY_WEB")

        if (fragment is OnBackPressedListener) {
            fragment.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The check runs only on a fresh start; after recreation the restored fragment already
        // holds its arguments.
        if (savedInstanceState == null) {
            if (url.isNullOrEmpty() && plan.isNullOrEmpty()) {
                RuntimeAssert.crashInDebug("url or plan should be defined.")
                setResult(NO_RESULT)
                finish()
                return
            }
        }

        val binding: ActivityPayWebBinding = DataBindingUtil.setContentView(this, R.layout.activity_pay_web)

        // This guard stops a second fragment from being added on recreation, since the fragment
        // manager restores the first.
        if (savedInstanceState == null) {
            val fragment = PayWebFragment()
            fragment.arguments = Bundle().apply {
                putString("url", url)
                putString("plan", plan)
                putString("toolbarColor", toolbarColor)
                putBoolean("hideToolbar", hideToolbar)
                putBoolean("hideClose", hideClose)
                putBoolean("isPayWeb", true)
                putBoolean("fromDeepLink", true)
                putString("module", module)
            }

            supportFragmentManager.commit {
                add(R.id.container, fragment, "FRAGMENT_PAY_WEB")
            }

        }

        Ln.i("PayWebViewActivity", "Opening %s, module %s", url, module)
    }

    object DeeplinkIntents {
        @AppDeepLink("payWeb")
        @JvmStatic
        fun getDeepLinkIntent(context: Context) = Intent(context, PayWebActivity::class.java)
    }

    companion object {
        const val NO_RESULT = 0
    }

    /**
     * Looking up the injector also injects this activity, so the first read has that side effect;
     * setupActivityComponent reads it only for this.
     */
    private val component by lazy {
        val activityInjector = ComponentLookup.getScreenInjector(this)
        activityInjector.injectPayWebActivity(this)
        activityInjector
    }

    override fun provideComponent(): Any {
        return component
    }

    override fun setupActivityComponent() {
        component
    }
}
