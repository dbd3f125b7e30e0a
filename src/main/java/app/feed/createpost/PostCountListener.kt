/*
 * Passes each count it receives to ViewUtils.setPaddingSide for the create post activity's root
 * view, with side 1.
 */
package app.feed.createpost

import co.sylavik.app.ui.screen.feed.createpost.CreatePostActivity
import co.sylavik.app.ui.views.ViewUtils

class PostCountListener(
    private val activity: CreatePostActivity,
) : (Int) -> Unit {

    override fun invoke(count: Int) {
        val binding = activity.binding
        ViewUtils.setPaddingSide(binding.root, 1, count)
    }
}
