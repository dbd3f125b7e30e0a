/*
 * Hosts ProfileFragment under a toolbar and fills a header area above it with data the fragment
 * reports. onAttachFragment installs a listener on the fragment. Through onAction, that listener
 * shows the header, toggles the join button and loads the background image, and it passes the
 * fragment's reload action to the button's click listener. Both the listener's onCancel and one
 * specific activity result close the screen with RESULT_OK. Each returns an intent naming a tab
 * under "REDIRECT_TO_TAB": JOURNEY for cancel, HOME for the result.
 */
package co.sylavik.app.ui.screen.profile.andsettings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import co.sylavik.app.R
import co.sylavik.app.billing.AndroidPurchaseManager
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.mvp.tabs.domain.model.Tab
import com.squareup.picasso.Picasso
import databinding.ActivityProfileAndSettingsBinding
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import javax.inject.Inject
import listeners.JoinSphereClickListener
import app.profile.list.ProfileFragment
import profile.model.ProfileSection
import redirect.RedirectResult
import redirect.ToolbarNavigationListener

class ProfileAndSettingsActivity : BaseActivity(), ComponentProvider<ScreenInjector> {

    /**
     * Built once on first access; building it injects purchaseManager and picasso into this
     * activity.
     */
    private val activityComponent: Lazy<ScreenInjector> = lazy {
        ComponentLookup.getScreenInjector(this).apply {
            injectProfileAndSettingsActivity(this@ProfileAndSettingsActivity)
        }
    }

    override fun provideComponent(): ScreenInjector {
        return activityComponent.value
    }

    override fun setupActivityComponent() {
        activityComponent.value
    }

    override fun getScreenName(): String {
        return "ProfileAndSettingsActivity"
    }

    @Inject
    lateinit var purchaseManager: AndroidPurchaseManager

    @Inject
    lateinit var picasso: Picasso

    private lateinit var binding: ActivityProfileAndSettingsBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_and_settings)

        val toolbar = binding.toolbarLayout.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_cross)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = getString(R.string.profile_and_settings)
        // Navigation clicks go to ToolbarNavigationListener, built from this toolbar.
        toolbar.setNavigationOnClickListener(ToolbarNavigationListener(toolbar))

        // Added only on a fresh start; after recreation the fragment manager restores the
        // fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, ProfileFragment()).commit()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the exact pair of request code 8 and result code 4 redirects; every other result is
        // left to the base class.
        if (requestCode == 8 && resultCode == 4) {
            val tab = Tab.HOME
            val intent = Intent()
            val result = RedirectResult(intent)
            intent.putExtra("REDIRECT_TO_TAB", tab)
            // Returns RESULT_OK carrying the HOME tab under REDIRECT_TO_TAB, then closes.
            setResult(RESULT_OK, result.intent)
            finish()
        }
    }

    /**
     * This also runs for a fragment restored after recreation, so the listener is installed again
     * each time.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is ProfileFragment) {
            fragment.listener = object : ProfileFragment.ProfileActionListener {
                override fun onAction(
                    header: ProfileSection.HeaderSection,
                    reloadAction: ProfileFragment.ReloadAction
                ) {
                    // Show header
                    binding.header.visibility = View.VISIBLE
                    // The join button shows only when the header asks for the premium button.
                    binding.joinSphereButton.visibility =
                            if (header.shouldShowPremiumButton()) View.VISIBLE else View.GONE

                    // The placeholder depends on the same check: a hidden premium button gives the
                    // sphere image, a shown one gives the non-sphere image.
                    val placeholderImage = if(!header.shouldShowPremiumButton())
                        R.drawable.img_profile_tab_sphere
                    else
                        R.drawable.img_profile_tab_non_sphere

                    val headerImage = header.getImage()
                    // True for both null and empty: null?.isEmpty() is null, which is not false,
                    // and "" gives true; only a non-empty string is loaded.
                    if (headerImage?.isEmpty() != false) {
                        // Cancelled so that a pending load from an earlier header cannot overwrite
                        // the placeholder when it finishes.
                        picasso.cancelRequest(binding.headerBackgroundImage)
                        binding.headerBackgroundImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@ProfileAndSettingsActivity,
                                placeholderImage
                            ))
                    } else {
                        // If the download fails, the same placeholder is shown.
                        picasso.load(headerImage)
                            .error(placeholderImage)
                            .into(binding.headerBackgroundImage, null)
                    }

                    binding.joinSphereButton.text = header.getJoinButtonTitle()
                    // The click listener is replaced on every onAction, so it always holds the
                    // newest reloadAction.
                    binding.joinSphereButton.setOnClickListener(
                        JoinSphereClickListener(
                            this@ProfileAndSettingsActivity, reloadAction))
                }

                override fun onCancel() {
                    // Cancel sends the caller to the JOURNEY tab, with the same result shape as
                    // the HOME redirect.
                    val tab = Tab.JOURNEY
                    val intent = Intent()
                    val result = RedirectResult(intent)
                    intent.putExtra("REDIRECT_TO_TAB", tab)
                    setResult(RESULT_OK, result.intent)
                    finish()
                }
            }
        }
    }
}
