/*
 * Hosts the profile screen. onCreate pulls dependencies from the activity's injector and builds a
 * ProfilePresenter by hand. onCreateView sets a Compose tree that passes that presenter and a
 * callbacks object to ProfileContent, and the callbacks launch activities, support pages or FAQs
 * directly. A return from settings comes back through onActivityResult, which refreshes the
 * presenter. Header actions go to an optional external listener together with a ReloadAction that
 * refreshes the same presenter. The lateinit fields are set only in onCreate, so onCreateView and
 * every callback depend on onCreate running first.
 */
package app.profile.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.config2.PremiumSwitchesRepository
import app.config5.AboutConfigSpec
import app.datetime.AppDateTime
import app.di3.AppComponent
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.language.LanguageSettingsScreen
import app.theme.AppTheme
import camera.MultiTypeHandler
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.ShareManager
import co.sylavik.app.ui.screen.ShareNavigator
import co.sylavik.app.ui.screen.feedback.SupportNavigator
import co.sylavik.app.ui.screen.login.LoginActivity
import co.sylavik.app.ui.screen.setting.SettingsActivity
import co.sylavik.app.ui.screen.skilltracklist.DravoVioListActivity
import co.sylavik.app.ui.screen.garvolix.GarvoLixActivity
import co.sylavik.app.ui.screen.webview.WebviewActivity
import co.sylavik.shared.mvp.profile.domain.FreshbotScriptProvider
import co.sylavik.shared.mvp.profile.domain.SubscriptionSourceResolver
import com.freshchat.consumer.sdk.FaqOptions
import com.freshchat.consumer.sdk.Freshchat
import com.squareup.picasso.Picasso
import profile.model.ProfileSection
import profile2.ProfilePresenter
import profile2.ProfileScreenConfigProvider

class ProfileFragment : BaseFragment() {

    lateinit var picasso: Picasso
    lateinit var supportNavigator: SupportNavigator
    lateinit var profileMviHost: ProfilePresenter
    lateinit var deviceInfoProvider: LanguageSettingsScreen
    lateinit var shareManager: ShareManager
    /**
     * This is built on first access with LazyThreadSafetyMode.NONE, so it must be read from one
     * thread only. It reads picasso, which onCreate sets, so the first access has to come after
     * onCreate.
     */
    val presenterLazy: Lazy<ProfileSectionAdapter> = lazy(LazyThreadSafetyMode.NONE) {
        val profileActions = ProfileActions(this)
        ProfileSectionAdapter(picasso, profileActions)
    }

    /**
     * This is optional; header actions and cancel are dropped while it is null.
     */
    var listener: ProfileActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity's component is cast to ScreenInjector, so a component of another type
        // throws ClassCastException here.
        val injector: ScreenInjector = ComponentLookup.getComponent(activity) as ScreenInjector
        val comp = injector.createVideoComponent(MultiTypeHandler(this))
        val appComponent = comp.appComponent
        // profileComp, reached through appComponentImpl, feeds only the FreshbotScriptProvider
        // below; every other presenter argument comes from appComponent.
        val profileComp = comp.appComponentImpl.appComponent

        shareManager = AppComponent.provideShareManager(appComponent)
        // The provider's result is cast to Picasso, and the lazy adapter uses this same instance.
        picasso = appComponent.picassoProvider.get() as Picasso
        supportNavigator = appComponent.newSupportNavigator()
        deviceInfoProvider = appComponent.deviceInfoProvider
        // The presenter is built directly instead of taken from a provider, so each onCreate
        // creates a new one. billingClient fills two of its argument positions.
        profileMviHost = ProfilePresenter(
            appComponent.repositoryProvider,
            appComponent.userStorage,
            appComponent.userAuthManager.get(),
            appComponent.billingClient,
            appComponent.feature,
            appComponent.remoteConfigStore,
            appComponent.skillManager(),
            appComponent.profilePictureStoreProvider.get(),
            appComponent.connectivityMonitor,
            PremiumSwitchesRepository(appComponent.remoteConfigStore, appComponent.jsonConverter),
            appComponent.analyticsTracker,
            // Navigator: no implementation yet; ProfilePresenter calls nothing on it
            null,
            AboutConfigSpec(appComponent.remoteConfigStore, appComponent.jsonConverter),
            appComponent.billingClient,
            ProfileScreenConfigProvider(appComponent.remoteConfigStore, appComponent.jsonConverter),
            appComponent.fileStorage,
            SubscriptionSourceResolver(
                appComponent.deviceInfoProvider,
                AppDateTime(),
                appComponent.nowSource,
                appComponent.userAuthManager.get(),
                appComponent.userStorage,
                appComponent.languageManager,
                FreshbotScriptProvider(
                    profileComp.remoteConfigStore,
                    profileComp.userStorage,
                    profileComp.keywordResolverProvider.get(),
                    // the trial handler's store check (OwnedProductChecker) answers the entitlement checks too
                    profileComp.trialHandler.productFetcher as app.purchase.EntitlementChecker,
                    AppDateTime(),
                    profileComp.nowSource,
                    profileComp.deviceInfoProvider
                )
            ),
            appComponent.localizedStringsProvider.get(),
            appComponent.keywordResolverProvider.get()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    ProfileContent(this@ProfileFragment, object : ProfileCallbacks {

                        // A ReloadAction is passed so the listener can refresh this fragment's
                        // presenter after it handles the header.
                        override fun onHeaderAction(item: ProfileSection.HeaderSection) {
                            listener?.onAction(item, ReloadAction(this@ProfileFragment))
                        }

                        override fun onInviteFriendClicked() {
                            (shareManager as ShareNavigator).share(
                                activity as BaseActivity?,
                                "reserved_profile",
                                emptyMap()
                            )
                        }

                        override fun onPremiumClicked() {
                            GarvoLixActivity.createIntent(context, "premium", "profile_and_settings")
                                .also {
                                    requireActivity().startActivity(it)
                                }
                        }

                        override fun onSettingsClicked() {
                            // This request code is the one onActivityResult matches, so returning
                            // from settings refreshes the profile.
                            startActivityForResult(Intent(activity, SettingsActivity::class.java), REQ_UPDATE_CHECK_PROFILE)
                        }

                        override fun onHelpClicked() {
                            supportNavigator.showSupport(requireActivity(), false, null, false)

                        }

                        // This makes the same call as onHelpClicked except that the last flag is
                        // true.
                        override fun onHelpSectionClicked() {
                            supportNavigator.showSupport(requireActivity(), false, null, true)
                        }

                        override fun onFaqClicked(url: String?) {
                            // A null or blank URL falls back to the in-app FAQ list with every
                            // contact-us entry hidden; any other URL is opened by the support
                            // navigator.
                            if (url.isNullOrBlank()) {
                                val navigator = supportNavigator
                                val fragmentActivity = requireActivity()
                                // The chat user is initialised before the FAQ screen is shown.
                                navigator.freshchatInitializer.initUser()
                                val options = FaqOptions()
                                options.showContactUsOnAppBar(false)
                                options.showFaqCategoriesAsGrid(false)
                                options.showContactUsOnFaqScreens(false)
                                options.showContactUsOnFaqNotHelpful(false)
                                Freshchat.showFAQs(fragmentActivity, options)
                            } else {
                                supportNavigator.openUrl(requireActivity(), url)
                            }
                        }

                        override fun onWebPageClicked(url: String) {
                            val intent = WebviewActivity.UrlIntentFactory.newIntent(requireActivity(), url)
                            startActivityForResult(intent, REQUEST_CODE_OPEN_LINK)
                        }

                        override fun onLoginClicked() {
                            // The activity starts this, not the fragment, so Android delivers the
                            // result to the activity's onActivityResult rather than this
                            // fragment's.
                            requireActivity().startActivityForResult(
                                LoginActivity.createIntent(requireActivity()),
                                REQ_CODE_LOGIN
                            )
                        }

                        override fun onJourneyClicked() {
                            val intent = Intent(activity, DravoVioListActivity::class.java)
                            // The activity also starts this, so the skill track list result does
                            // not reach this fragment.
                            requireActivity().startActivityForResult(intent, REQUEST_CODE_SKILL_TRACK_LIST)
                        }

                        override fun onCancel() {
                            listener?.onCancel()
                        }

                    })
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the settings request code is handled, whatever resultCode is. Visibility is set
        // from deviceInfoProvider.isBusy and then the presenter refreshes. For example, returning
        // from settings while isBusy is true sets visible to false before refresh runs.
        if (requestCode == REQ_UPDATE_CHECK_PROFILE) {
            profileMviHost.run {
                visible = !deviceInfoProvider.isBusy
                refresh()
            }
        }
    }

    override fun getLogTag(): String = "ProfileFragment"

    interface ProfileActionListener {
        fun onCancel()
        fun onAction(header: ProfileSection.HeaderSection, action: ReloadAction)
    }

    /**
     * A function object the listener can hold and invoke later to refresh this fragment's
     * presenter without calling the presenter itself.
     */
    class ReloadAction(val fragment: ProfileFragment) : () -> Unit {
        override fun invoke() {
            fragment.profileMviHost.refresh()
        }
    }

}
/**
 * These are the request codes the callbacks above use; onActivityResult matches only
 * REQ_UPDATE_CHECK_PROFILE.
 */
private const val REQ_CODE_LOGIN: Int = 14
private const val REQUEST_CODE_OPEN_LINK: Int = 1
private const val REQUEST_CODE_SKILL_TRACK_LIST: Int = 8
private const val REQ_UPDATE_CHECK_PROFILE: Int = 7
