/*
 * Hosts the circles discovery list in a screen whose toolbar shows a tinted cross icon and a
 * title. The list itself is a CirclesDiscoverFragment, added to the container only on a fresh
 * start. Dependency injection runs the first time the lazy component is read through
 * provideComponent or setupActivityComponent. A "circles/discover" deep link opens the screen with
 * a plain intent and no extras.
 */
package co.sylavik.app.ui.screen.circles.discover

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import cd.CirclesDiscoverFragment
import co.sylavik.app.R
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.views.ViewUtils
import databinding.ActivityCirclesDiscoverBinding
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector

class CirclesDiscoverActivity : BaseActivity(), ComponentProvider<Any> {
    lateinit var binding: ActivityCirclesDiscoverBinding
    /**
     * Looks up the screen injector and injects this activity on first read; later reads reuse the
     * same injector.
     */
    private val componentProvider = lazy {
        ComponentLookup
            .getScreenInjector(this)
            .apply { injectCirclesDiscoverActivity(this@CirclesDiscoverActivity) }
    }

    override fun getScreenName(): String {
        return "CirclesDiscoverActivity"
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding = DataBindingUtil.setContentView(this, R.layout.`activity_circles_discover`)

        val closeIcon = ViewUtils.getTintedDrawable(
            this,
            R.drawable.`ic_cross`,
            R.color.`lipstick_red`
        )
        binding.toolbar.setNavigationIcon(closeIcon)
        // This holds the toolbar title string shown as the screen heading.
        val titleColor = getString(R.string.`circles_discover`)
        binding.toolbar.setTitle(titleColor)
        setSupportActionBar(binding.toolbar)
        // The support action bar was set on the line above, so the non-null assertions hold.
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (inState == null) {
            val actualFragment = CirclesDiscoverFragment()
            supportFragmentManager.beginTransaction().add(R.id.`container`, actualFragment).commit()
        }
    }

    override fun provideComponent(): Any {
        return componentProvider.`value`
    }

    override fun setupActivityComponent() {
        val injector: ScreenInjector = componentProvider.`value`
    }

    object DeeplinkIntents {

        /**
         * The deep link route maps to this factory; it needs only a context and passes no data.
         */
        @AppDeepLink("circles/discover")
        @JvmStatic
        fun getDeepLinkIntent(context: Context): Intent {
            return Intent(context, CirclesDiscoverActivity::class.java)
        }
    }
}
