/*
 * Callbacks raised by feed rows. The first five must be implemented, while the last four default
 * to doing nothing, so implementers override only those they handle.
 */
package app.circles.viewmodel

interface PostListener {

    fun onPostClicked(postViewModel: PostViewModel)

    fun onPostCommentClicked(postViewModel: PostViewModel)

    fun onLikeClicked(postViewModel: PostViewModel)

    fun onMenuClicked(postViewModel: PostViewModel)

    fun onAttachmentClicked(postAttachmentViewModel: PostAttachmentViewModel)

    fun onPostHeaderClicked(postViewModel: PostViewModel): Unit = Unit

    fun onPostTextClicked(postViewModel: PostViewModel): Unit = Unit

    fun onCommentClicked(commentViewModel: CommentViewModel): Unit = Unit

    fun onPostDisplayed(postViewModel: PostViewModel): Unit = Unit

}
