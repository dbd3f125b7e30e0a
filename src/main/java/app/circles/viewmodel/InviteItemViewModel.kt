package app.circles.viewmodel

import androidx.databinding.BaseObservable
import app.dispatch5.TaggedDispatcher
import app.sharemedia.ShareMedia
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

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

    /** The share targets' layout, each target's click told to the listener. */
    val itemBinding: ItemBinding<ShareMedia> = ItemBinding.of(TaggedDispatcher(this, 16) as OnItemBind<ShareMedia>)
}
