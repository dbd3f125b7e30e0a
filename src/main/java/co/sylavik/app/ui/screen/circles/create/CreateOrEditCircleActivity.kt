/*
 * Hosts the screen for creating or editing a circle. It reads a mode and, when editing, a circle
 * id from the launching intent. It sets up a toolbar with a tinted close icon and a title that
 * depends on the mode, then adds a CreateOrEditCircleFragment with matching arguments on first
 * creation. The fragment calls back into showLoading and hideLoading, which toggle an overlay in
 * this layout. System back and the toolbar home button both go through handleBackNavigation, which
 * hands the fragment's current form state to its presenter and finishes directly only when no
 * fragment is found.
 */
package co.sylavik.app.ui.screen.circles.create

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import databinding.ActivityCreateCircleBinding
import app.circle.setup.SetupMode
import co.sylavik.app.R
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.views.ViewUtils
import app.di3.ComponentLookup
import app.di3.ComponentProvider

class CreateOrEditCircleActivity : BaseActivity(), ComponentProvider<Any>,
    CreateOrEditCircleFragment.CircleCreateCallbacks {

    /**
     * Lazy, so injection runs once, on whichever of setupActivityComponent or provideComponent
     * touches it first.
     */
    private val activityComponent by lazy {
        ComponentLookup.getScreenInjector(this)
            .also { it.injectCreateOrEditCircleActivity(this) }
    }

    private val mode by lazy {
        // The int extra is used as an index into SetupMode.values() and falls back to defaultMode
        // when the extra is absent; a value outside the array's range throws.
        SetupMode.values()[intent.getIntExtra("KEY_MODE", defaultMode)]
    }

    private val circleId by lazy {
        // Lazy, so the check only fires when edit mode reads it in onCreate; a create launch never
        // needs the extra.
        intent.getStringExtra("KEY_CIRCLE_ID") ?: throw IllegalArgumentException("KEY_CIRCLE_ID argument is null!")
    }

    lateinit var binding: ActivityCreateCircleBinding

    //region lifecycle
    override fun getScreenName(): String = "CreateCircleActivity"

    override fun provideComponent(): Any {
        return activityComponent
    }

    override fun setupActivityComponent() {
        // Reading the lazy value is enough to create the component and inject this activity.
        activityComponent
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_create_circle
        )

        val toolbar = binding.toolbar
        val drawable: Drawable = ViewUtils.getTintedDrawable(
            this,
            R.drawable.ic_cross,
            R.color.lipstick_red
        )
        toolbar.setNavigationIcon(drawable)
        toolbar.setTitle(getString(if (mode.isCreate) R.string.circles_create_circle else R.string.circles_circle_settings))
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
            ?: throw IllegalArgumentException("Required value was null.")
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)

        // Guarded so the fragment is added only once; after recreation the fragment manager
        // restores the existing one, which handleBackNavigation finds by the same tag.
        if (savedInstanceState == null) {
            val fragment: Fragment = if (mode.isCreate) {
                CreateOrEditCircleFragment().apply {
                    arguments = Bundle().apply {
                        // The create branch passes 0 and no circle id, while the edit branch below
                        // passes 1 plus the id.
                        putInt("KEY_MODE", 0)
                    }
                }
            } else {
                // Reading circleId here forces its null check, so a missing id throws before any
                // transaction is committed.
                val editedCircleId = circleId
                CreateOrEditCircleFragment().apply {
                    arguments = Bundle().apply {
                        putInt("KEY_MODE", 1)
                        putString("KEY_CIRCLE_ID", editedCircleId)
                    }
                }
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment, "CreateOrEditCircleFragment")
                .commit()
        }
    }


    override fun onBackPressed() {
        // super is not called, so back never finishes the activity on its own while the fragment
        // exists.
        handleBackNavigation()
    }
    //endregion

    override fun showLoading(actionTitle: String) {
        val actionTitleTxv = binding.loadingTitle
        actionTitleTxv.setText(actionTitle)
        binding.loadingLayout.setVisibility(View.VISIBLE)
    }

    override fun hideLoading() {
        binding.loadingLayout.setVisibility(View.GONE)
    }

    fun handleBackNavigation() {
        val fragment = supportFragmentManager.findFragmentByTag("CreateOrEditCircleFragment") as CreateOrEditCircleFragment?
        if (fragment != null) {
            // The presenter gets the unsaved form state and decides whether to leave, so the
            // activity does not finish here.
            fragment.presenter.onBackNavigation(fragment.buildCircleModel())
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBackNavigation()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    //region deep link
    object DeepLinkIntents {

        @JvmStatic
        @AppDeepLink("circles/create")
        fun getCreateDeepLinkIntent(context: Context): Intent {
            return Intent(context, CreateOrEditCircleActivity::class.java)
        }

    }
    //endregion

    companion object {

        const val defaultMode = 0

    }

}
