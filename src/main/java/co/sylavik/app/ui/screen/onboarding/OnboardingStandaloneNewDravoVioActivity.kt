/*
 * Hosts one DravoVioStartFragment that runs a start procedure for the id passed in
 * EXTRA_DRAVOVIO_ID, then restarts the app to home. Once that fragment attaches, the presenter
 * loads. When the presenter reports onLoaded, the activity sets its result and restarts. The
 * result carries a "premium" extra only if onPrimaryAction ran first. The presenter is attached in
 * onCreate and detached in onDestroy.
 */
package co.sylavik.app.ui.screen.onboarding

import app.ui.util.ActivityUtils
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import co.sylavik.app.R
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.PrimaryActionListener
import co.sylavik.shared.util.RuntimeAssert
import com.evernote.android.state.State
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import javax.inject.Inject
import co.sylavik.app.ui.screen.ParentScreenListener as SkillTrackStartListener
import app.presenter.base.ScreenPresenter
import app.presenter.base.ScreenView
import completion.DravoVioStartFragment

class OnboardingStandaloneNewDravoVioActivity : BaseActivity(), ComponentProvider<ScreenInjector>, ScreenView,
    PrimaryActionListener, SkillTrackStartListener {
    /**
     * Read from the intent on first use; it is null when no extra was passed, and the null is
     * handed to the fragment as is.
     */
    private val dravoVioId: Lazy<String?> = lazy { intent.getStringExtra(EXTRA_DRAVOVIO_ID) }

    private val activityComponent: Lazy<ScreenInjector> = lazy {
        ComponentLookup.getScreenInjector(this).apply {
            injectOnboardingStandaloneNewDravoVioActivity(this@OnboardingStandaloneNewDravoVioActivity)
        }
    }

    override fun provideComponent(): ScreenInjector {
        return activityComponent.value
    }

    override fun setupActivityComponent() {
        activityComponent.value
    }

    override fun getScreenName(): String {
        return "ChallengeIntroActivity"
    }

    @Inject
    lateinit var presenter: ScreenPresenter

    override fun showNotSupported() {
        RuntimeAssert.crashInDebug(
            "This method of StandaloneOnboardingNewDravoVioActivity should never be used." +
                    "StandaloneOnboardingNewDravoVioActivity has a very limited usage. It's used to run a fallback DravoVio start procedure in Challenge Onboarding."
        )
    }

    override fun onDravoVioReady() {
    }

    @State var isPremium = false

    override fun onLoaded() {
        // If onPrimaryAction ran earlier, the result intent has premium=true; otherwise RESULT_OK
        // is returned with no data.
        setResult(RESULT_OK, if (isPremium) Intent().putExtra("premium", true) else null)
        ActivityUtils.restartToHome(this, false, false)
    }

    override fun onPrimaryAction() {
        // Only sets the flag; onLoaded is where it is read.
        isPremium = true
    }

    override fun onFragmentAttached(fragment: Fragment?) {
        // Any fragment other than DravoVioStartFragment throws IllegalArgumentException. The
        // load waits until that fragment is attached.
        require(fragment is DravoVioStartFragment)
        presenter.load()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter animation; onPause applies the matching exit pair.
        overridePendingTransition(R.anim.activity_fade_zoom_in, R.anim.activity_fade_out)
        setContentView(R.layout.activity_skill_track)
        presenter.attachView(this)
        // On a fresh start the fragment is added here; after recreation the fragment manager
        // restores it, so adding again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.container, DravoVioStartFragment.newInstance(
                        dravoVioId.value,
                        "start_journey",
                        null
                    )
                )
                .commit()
        } else {
            // The restored fragment was attached in super.onCreate, before the view, so its load
            // found no view to report to.
            presenter.load()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView(this)
    }

    override fun onPause() {
        // Set before super.onPause so the fade-out pair is used when this screen is left.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_zoom_out)
        super.onPause()
    }

    companion object {
        /**
         * Callers put the id as a String extra under this key.
         */
        const val EXTRA_DRAVOVIO_ID: String = "EXTRA_DRAVOVIO_ID"
    }
}
