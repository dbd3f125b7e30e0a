package app.profile.list

import profile.model.ProfileSection

/** What the profile screen asks its host fragment to do. */
interface ProfileCallbacks {
    fun onHeaderAction(item: ProfileSection.HeaderSection)
    fun onInviteFriendClicked()
    fun onPremiumClicked()
    fun onSettingsClicked()
    fun onHelpClicked()
    fun onHelpSectionClicked()
    fun onFaqClicked(url: String?)
    fun onWebPageClicked(url: String)
    fun onLoginClicked()
    fun onJourneyClicked()
    fun onCancel()
}
