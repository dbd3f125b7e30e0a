/*
 * Pairs a displayable comment with its server id and relative-time label.
 */
package app.circles.viewmodel

data class CommentFromApiViewModel(
        val commentViewModel: CommentViewModel,
        val id: String,
        val timeAgo: String
)
