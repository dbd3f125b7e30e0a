/*
 * Reacts to changes of the tracked campaign, premium and web_subscriber keys in a key-value
 * storage by refreshing remote config. If onboarding is completed, it only activates the config.
 * If onboarding was already applied, it first copies the current onboarding-type config and the
 * onboarding progress config into the session store, then activates. Otherwise it reloads the
 * onboarding screen registered as reloadTarget. onChanged is synchronized, and the reload path
 * clears reloadTarget on the activity's listener, under that listener's lock, before reloading.
 */
package app.remoteconfig

import app.analytics2.EventStats
import app.config4.ConfigFetchListener
import app.config4.RemoteConfigStore
import app.config4.SessionConfigPair
import app.dailycheck.OnboardingProvider
import dagger.Lazy as LazyProvider
import app.onboarding2.OnBoardingShowCallback
import app.storage2.BaseStorage
import app.storage2.BooleanProperty
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity
import co.sylavik.shared.Ln

class FetchRemoteConfigListener(
    private val remoteConfigLazy: LazyProvider<RemoteConfigStore>,
    private val onboardingCompleted: BooleanProperty,
    private val remoteConfigSnapshotStorageLazy: LazyProvider<SessionConfigPair>,
    private val onboardingProviderLazy: LazyProvider<OnboardingProvider>,
    private val eventCounterStorage: EventStats
) : ConfigFetchListener {

    /**
     * When set, this must be an OnBoardingShowCallback, because the reload path casts it. Null
     * makes the not-yet-applied branch do nothing.
     */
    var reloadTarget:OnboardingReloadTarget? = null
    private val trackedKeys = hashSetOf(TAG_CAMPAIGN, TAG_PREMIUM, TAG_WEB_SUBSCRIBER)

    @Synchronized
    override fun onChanged(keyValueStorage: BaseStorage, key: String) {
        if (!trackedKeys.contains(key)) {
            return
        }

        if (TAG_CAMPAIGN == key) {
            val campaignUserProperties = keyValueStorage.getString(key, null)
            // A campaign change to a null or empty value is ignored entirely, before any config
            // work.
            if (campaignUserProperties.isNullOrEmpty()) {
                return
            }
            Ln.i(
                TAG, "Changed campaign to: %s", campaignUserProperties
            )
        }

        if (onboardingCompleted.value) {
            Ln.i(TAG, "Onboarding completed. Forcing RC")
            remoteConfigLazy.get().activateAsync()
            return
        }

        // Whether onboarding was applied is inferred from the analytics event counter, not from a
        // stored flag.
        val isOnboardingApplied=eventCounterStorage.getEventCount("Onboarding Applied")>0

        if (isOnboardingApplied) {
            val sessionConfigPair = remoteConfigSnapshotStorageLazy.get()
            val providerOnBoard=onboardingProviderLazy.get()
            Ln.i(TAG, "Onboarding already applied. fetching Remote Config and saving onboarding config first")

            providerOnBoard.configApiProvider.get().clearCache()

            // Builds "onboarding_" followed by the stored onboarding type, which defaults to
            // energy, giving for example onboarding_energy.
            val actualKey = "onboarding_"+providerOnBoard.preferences.getString("Onboarding", "type", "energy")
            val key = actualKey
            // Copies the config value into the session before activation. A key absent from the
            // config stores null.
            sessionConfigPair.session.putString(key,
                    if(sessionConfigPair.config.containsKey(key)) sessionConfigPair.config.getString(key) else null
            )

            val onboardingProgressKey = "config_onboarding_progress"
            sessionConfigPair.session.putString(onboardingProgressKey,
                    if(sessionConfigPair.config.containsKey(onboardingProgressKey)) sessionConfigPair.config.getString(onboardingProgressKey) else null
            )

            // Activation runs only after both session writes above, so the session holds the
            // values from before activation.
            remoteConfigLazy.get().activateAsync()
        } else {
            Ln.i(TAG, "Onboarding NOT applied yet. Reloading onboarding with the new user properties")
            reloadTarget?.let {
                val activity: OnBoardingActivity = (it as OnBoardingShowCallback).activity
                Ln.i("OnBoardingActivity", "Reloading OnboardingPresenter after user properties changed")
                val listener = activity.remoteConfigListener
                synchronized(listener) {
                    listener.reloadTarget = null
                }
                val presenter = activity.presenter
                // The loading indicator is shown before loadOnboarding starts.
                activity.setLoadingVisible(true)
                activity.loadOnboarding(8000)
                presenter.setCount(3000)
            }
        }
    }

    interface OnboardingReloadTarget

    companion object {
        private const val TAG = "FetchRemoteConfigKeyValueStorageListenerImpl"
        val TAG_CAMPAIGN="campaign"
        val TAG_PREMIUM="premium"
        val TAG_WEB_SUBSCRIBER="web_subscriber"
    }
}
