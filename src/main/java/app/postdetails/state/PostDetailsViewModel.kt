package app.postdetails.state

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import app.circles.viewmodel.OutgoingCommentListener
import app.circles.viewmodel.PostListener
import app.circles.viewmodel.PostViewModel
import app.dispatch5.TaggedDispatcher
import app.discussion.model.PostBase
import app.feed3.FeedItemFactory
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * The post details screen's list model, bound by its layout: the items follow each update of
 * commentsState. Comments can be written only while the post is not edited.
 */
class PostDetailsViewModel(
    val itemFactory: FeedItemFactory,
    val postListener: PostListener,
    val outgoingCommentListener: OutgoingCommentListener,
    isEdited: Boolean
) {
    /** The post first, then the comments, then the comment being sent. */
    val items = ObservableArrayList<Any>()

    // Binds each row to its layout with the listeners (TaggedDispatcher kind 20).
    val itemBinding: ItemBinding<Any> = ItemBinding.of<Any>(TaggedDispatcher(this, 20) as me.tatarka.bindingcollectionadapter2.OnItemBind<Any>)

    val commentsState = CommentsState { snapshot ->
        items.clear()
        snapshot.post?.let { items.add(it) }
        items.addAll(snapshot.comments)
        snapshot.outgoingComment.ifPresent { items.add(it) }
    }

    /** Whether the comment rows show their divider. */
    @JvmField
    var showDivider: Boolean = true

    /** The comments as loaded, kept to find the one behind a clicked comment view model. */
    var comments: List<PostBase>? = null

    /** Whether the comment input may take focus; it follows commentsEnabled. */
    val inputFocusState = MutableLiveData(!isEdited)

    var commentsEnabled: Boolean = !isEdited
        set(value) {
            field = value
            inputFocusState.value = value
        }

    /**
     * Keeps the post for the list. With refreshList false the list is not rebuilt, because the
     * caller animates the post's like row in place.
     */
    fun showPost(post: PostViewModel, refreshList: Boolean) {
        commentsState.update(commentsState.snapshot.copy(post = post), refreshList)
    }
}
