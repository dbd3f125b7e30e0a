/*
 * Turns profile list item clicks into work on the fragment's ProfilePresenter. Each handler reads
 * profileMviHost from the fragment and, through subscribe, either calls a presenter navigation
 * method or posts a side effect such as ShowFaq, OpenJourney or OpenSettings. The fragment's
 * onCreate must have set profileMviHost before any click arrives, because the property is
 * lateinit.
 */
package app.profile.list

import profile2.ShowFaq
import profile2.ShowGenericShare

class ProfileActions(val fragment: ProfileFragment) : ProfileSectionAdapter.ProfileItemListener {
    override fun onPremiumClicked() {
        val host = fragment.profileMviHost
        host.subscribe { host.openPremium() }
    }

    override fun onHelpClicked() {
        val p = fragment.profileMviHost
        // Null when there is no profile config; the FAQ list then opens instead of a page.
        val faqUrl: String? = p.dependencies.configProvider.get()
            .map { it.faqUrl }
            .orElse(null)
        p.subscribe { it.postSideEffect(ShowFaq(faqUrl)) }
    }

    override fun onFeedbackClicked() {
        val host = fragment.profileMviHost
        host.subscribe { host.openLiveCoach() }
    }

    override fun onJourneyClicked() {
        // This handler and onCurrentJourneyClicked post the same OpenJourney side effect.
        fragment.profileMviHost.subscribe { it.postSideEffect(ProfileModels.Action.OpenJourney) }
    }

    override fun onCurrentJourneyClicked() {
        fragment.profileMviHost.subscribe { it.postSideEffect(ProfileModels.Action.OpenJourney) }
    }

    override fun onInviteFriendClicked() {
        fragment.profileMviHost.subscribe { it.postSideEffect(ShowGenericShare()) }
    }

    /**
     * This method has no override modifier, so callers reach it only through a ProfileActions
     * reference and not through the listener interface.
     */
    fun onHelpSectionClicked() {
        fragment.profileMviHost.subscribe { it.postSideEffect(ProfileModels.Action.OpenHelpSection) }
    }

    override fun onSettingsClicked() {
        fragment.profileMviHost.subscribe { it.postSideEffect(ProfileModels.Action.OpenSettings) }
    }

    override fun onProfileClicked() {
        val host = fragment.profileMviHost
        host.subscribe { host.openSubscription("profile_and_settings", false) }
    }
}
