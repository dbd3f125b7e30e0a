/*
 * Display data for one comment and its author. The id may be null.
 */
package app.circles.viewmodel

data class CommentViewModel(
        val text: String,
        val authorFullName: String,
        val authorPhotoUrl: String,
        val authorIsModerator: Boolean,
        val id: String?
)
