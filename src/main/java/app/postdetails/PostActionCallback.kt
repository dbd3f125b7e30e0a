package app.postdetails

import app.circles.viewmodel.PostListener
import app.circles.viewmodel.PostViewModel

/**
 * Receives the menu action chosen for one post view model.
 */
interface PostActionCallback {
    fun onMenuAction(
        post: PostViewModel,
        postListener: PostListener
    )
}
