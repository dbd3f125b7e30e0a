package app.circles.viewmodel

import androidx.databinding.BaseObservable
import app.sharemedia.ShareMedia

/**
 * The invite entry of the circle invite screen: the share targets offered and the link to copy.
 * The screen fills both once the share options are known and then notifies inviteLinkToCopy.
 */
class InviteItemViewModel(val listener: InviteShareListener) : BaseObservable() {
    val shareMedias: MutableList<ShareMedia> = ArrayList()
    var shareLink: String? = null

    /** The link the copy button copies (binding property inviteLinkToCopy). */
    val inviteLinkToCopy: String?
        get() = shareLink
}
