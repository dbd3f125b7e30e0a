package app.postdetails.state

import app.circles.viewmodel.CommentFromApiViewModel
import app.circles.viewmodel.OutgoingCommentViewModel
import app.circles.viewmodel.PostViewModel
import java.util.Optional

/**
 * What the post details list shows: the post, its comments and the comment being sent.
 */
data class CommentsSnapshot(
    val post: PostViewModel? = null,
    val comments: List<CommentFromApiViewModel> = emptyList(),
    val outgoingComment: Optional<OutgoingCommentViewModel> = Optional.empty()
)

/**
 * Holds the current snapshot; each update replaces it whole and, unless notify is false, is
 * passed to onUpdate.
 */
class CommentsState(private val onUpdate: (CommentsSnapshot) -> Unit) {
    var snapshot = CommentsSnapshot()
        private set

    fun update(newSnapshot: CommentsSnapshot, notify: Boolean = true) {
        snapshot = newSnapshot
        if (notify) {
            onUpdate(newSnapshot)
        }
    }

    /** Number of list items: the post, each comment and the outgoing comment. */
    fun size(): Int =
        (if (snapshot.post != null) 1 else 0) + snapshot.comments.size + (if (snapshot.outgoingComment.isPresent) 1 else 0)
}
