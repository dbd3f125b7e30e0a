/*
 * A comment the user is sending, with its failure flag and accent color.
 */
package app.circles.viewmodel

data class OutgoingCommentViewModel(
        val commentViewModel: CommentViewModel,
        val sendingFailed: Boolean,
        val accentColor: Int
)
