/*
 * Inflates the stat layout, installs its toolbar as the action bar with an empty title and up
 * navigation, and adds a StatFragment to the container on first creation. A lazily looked-up
 * screen injector is shared by provideComponent and setupActivityComponent. hideSearch and
 * showBottomBar flip the toolbar between opposite color schemes.
 */
package co.sylavik.app.ui.screen.main.stat

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.ui.callbacks2.ToolbarView
import co.sylavik.app.R
import co.sylavik.app.ui.screen.BaseActivity
import databinding.ActivityStatBinding
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import androidx.appcompat.widget.Toolbar

class StatActivity : BaseActivity(), ComponentProvider<Any>, ToolbarView {
    /**
     * Set only in onCreate, so calling hideSearch, showBottomBar or getToolbar before that throws
     * because the lateinit is unset.
     */
    private lateinit var binding: ActivityStatBinding
    private val componentLazy: Lazy<ScreenInjector> =
        lazy { ComponentLookup.getScreenInjector(this) }

    private val screenName = "StatScreen"
    override fun getScreenName(): String {
        return screenName
    }

    override fun hideSearch() {
        binding.statToolbar.setBackgroundColor(Color.WHITE)
        binding.statTitle.setTextColor(getColor(R.color.black))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStatBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)

        setSupportActionBar(binding.statToolbar)
        // Right after setSupportActionBar this is non-null; the throw only narrows the nullable
        // type.
        val toolbar = supportActionBar ?: throw IllegalStateException("toolbar should be not null")
        toolbar.title = ""
        toolbar.setDisplayHomeAsUpEnabled(true)
        toolbar.setDisplayShowHomeEnabled(true)

        // On recreation the fragment manager restores the existing StatFragment, so adding one
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = StatFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.stat_screen_container, fragment).commit()
        }
    }

    override fun provideComponent(): Any {
        return componentLazy.value
    }

    override fun getToolbar(): Toolbar = binding.statToolbar

    override fun showBottomBar() {
        binding.statToolbar.setBackgroundColor(Color.TRANSPARENT)
        binding.statTitle.setTextColor(getColor(R.color.white))
    }

    override fun setupActivityComponent() {
        componentLazy.value.injectStatActivity(this)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
