/*
 * Single-method callback invoked to retry sending an outgoing comment.
 */
package app.circles.viewmodel

fun interface OutgoingCommentListener {
    fun onRetryComment(comment: OutgoingCommentViewModel)
}
