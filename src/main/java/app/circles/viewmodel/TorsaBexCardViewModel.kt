package app.circles.viewmodel

import app.discussion.model.TorsaBexModel

/**
 * Flags are read once at construction. Equality compares the whole setup model.
 */
data class TorsaBexCardViewModel(val torsaBexModel: TorsaBexModel) : FeedItemViewModel {
    val isAdmin = torsaBexModel.isAdmin
    val isPending = torsaBexModel.isPending
    val isPublic = torsaBexModel.isPublic
    val isInvited = torsaBexModel.isInvited

    override fun isSameItem(other: FeedItemViewModel): Boolean {
        // At most one setup card exists per list.
        return other is TorsaBexCardViewModel
    }
}
