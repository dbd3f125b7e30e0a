/*
 * Hosts the profile-editing screen: it sets up a toolbar with a tinted cross as the navigation
 * icon, places an EditProfileFragment in the container and shows or hides a progress view when
 * that fragment asks through LoadingListener. Injection is lazy and runs once, on the first read
 * of the component, which either provideComponent or setupActivityComponent can trigger. The
 * fragment later casts the provided component back to ScreenInjector.
 */
package co.sylavik.app.ui.screen.profile.edit

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import co.sylavik.app.R
import databinding.ActivityEditProfileBinding
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.views.ViewUtils
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector

class EditProfileActivity : BaseActivity(), ComponentProvider<Any>,
    EditProfileFragment.LoadingListener {

    private lateinit var binding: ActivityEditProfileBinding

    /**
     * The first read fetches the injector and injects this activity. Later reads return the same
     * instance, so injection never repeats.
     */
    private val component: Lazy<ScreenInjector> = lazy {
        ComponentLookup.getScreenInjector(this).also { it.injectEditProfileActivity(this) }
    }

    override fun getScreenName() = "EditProfileActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile)

        val icon: Drawable = ViewUtils.getTintedDrawable(this, R.drawable.ic_cross, R.color.lipstick_red)
        with(binding.toolbar) {
            navigationIcon = icon
            title = getString(R.string.public_profile_edit_button_title)
            setSupportActionBar(this)
            // The support action bar is set by the line above, so requireNotNull only throws if
            // that call left it null.
            with(requireNotNull(supportActionBar)) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }

        // On recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.container, EditProfileFragment(), "EditProfileFragment")
            }
        }
    }

    object DeepLinkIntents {
        @AppDeepLink("editProfile")
        @JvmStatic
        fun getCreateDeepLinkIntent(context: Context): Intent {
            return Intent(context, EditProfileActivity::class.java)
        }
    }

    override fun provideComponent(): Any = component.value

    /**
     * Reading the value forces the lazy injection if it has not yet run.
     */
    override fun setupActivityComponent() {
        component.value
    }

    /**
     * Reached through the fragment's LoadingListener, which is this activity.
     */
    override fun hideLoading() {
        binding.progress.visibility = View.GONE
    }

    override fun showLoading() {
        binding.progress.visibility = View.VISIBLE
    }
}
