package app.profile.list

/**
 * Every click reads profileMviHost at call time, so it works only after the fragment's onCreate
 * has run.
 */
class ProfileActions(val fragment: ProfileFragment) : ProfileSectionAdapter.ProfileItemListener {
    override fun onPremiumClicked() {
        val host = fragment.profileMviHost
        host.subscribe { host.openPremium() }
    }

    override fun onHelpClicked() {
        val p = fragment.profileMviHost
        // Null when there is no current circle; the Feed action then receives a null id.
        val collectionId: String? = p.dependencies.circleProvider.getCurrentCircle()
            .map { it.id }
            .orElse(null)
        p.subscribe { ProfileModels.Action.Feed(collectionId) }
    }

    override fun onLiveCoachClicked() {
        val host = fragment.profileMviHost
        host.subscribe { host.openLiveCoach() }
    }

    override fun onJourneyClicked() {
        fragment.profileMviHost.subscribe { ProfileModels.Action.OpenJourney }
    }

    override fun onInviteFriendClicked() {
        fragment.profileMviHost.subscribe { ProfileModels.Action.InviteFriend }
    }

    override fun onHelpSectionClicked() {
        fragment.profileMviHost.subscribe { ProfileModels.Action.OpenHelpSection }
    }

    override fun onSettingsClicked() {
        fragment.profileMviHost.subscribe { ProfileModels.Action.OpenSettings }
    }

    override fun onAboutClicked() {
        val host = fragment.profileMviHost
        // The source tag and flag are fixed for every click from this list.
        host.subscribe { host.openSubscription("profile_and_settings", false) }
    }
}
