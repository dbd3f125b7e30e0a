/*
 * Feed card that exposes four flags read from a TorsaBexModel.
 */
package app.circles.viewmodel

import app.discussion.model.TorsaBexModel

data class TorsaBexCardViewModel(val torsaBexModel: TorsaBexModel) : FeedItemViewModel {
    /**
     * Each flag reads a differently named model property. For example, isAdmin mirrors
     * shouldShowCoverPhoto.
     */
    val isAdmin = torsaBexModel.shouldShowCoverPhoto
    val isPending = torsaBexModel.shouldShowDescription
    val isPublic = torsaBexModel.shouldShowWelcomePost
    val isInvited = torsaBexModel.shouldShowCircleJourney

    /**
     * Any two such cards count as the same list item.
     */
    override fun isSameItem(other: FeedItemViewModel): Boolean {
        return other is TorsaBexCardViewModel
    }
}
