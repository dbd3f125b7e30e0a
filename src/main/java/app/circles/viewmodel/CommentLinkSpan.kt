/*
 * Makes a stretch of text in a TextView clickable and reports each tap to a PostListener.
 */
package app.circles.viewmodel

import android.view.View
import android.widget.TextView
import app.spans.ClickableTextSpan

class CommentLinkSpan(
        view: TextView,
        private val listener: PostListener,
        private val comment: PostViewModel
) : ClickableTextSpan(view) {

    /**
     * Ignores the tapped widget and reports the post given at construction as a header click.
     */
    override fun onClick(widget: View) {
        listener.onPostHeaderClicked(comment)
    }
}
