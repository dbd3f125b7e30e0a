/*
 * Display state for a daily pledge card, with flags derived once, at construction, from the
 * supplied fields.
 */
package app.circles.viewmodel

data class DailyPledgeViewModel(
        val title: String,
        val pledge: String,
        val content: String,
        val showFullContent: Boolean,
        val buttonText: String,
        val buttonDeeplink: String?,
        val alternateScript: String?,
        val avatars: List<String>,
        val numberOfUsersPledged: Int,
        val isPledged: Boolean,
        val isActivePledge: Boolean
) {
    val hasButtonAction = !buttonDeeplink.isNullOrEmpty() || !alternateScript.isNullOrEmpty()
    val hasAvatars = avatars.isNotEmpty()
    /**
     * The call to action shows when the user can still pledge or when any button action exists.
     * For example, isPledged true with a deeplink set still shows it.
     */
    val showPledgeCta = (!isPledged && isActivePledge) || hasButtonAction
}
