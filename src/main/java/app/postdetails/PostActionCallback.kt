package app.postdetails

import app.circles.viewmodel.PostViewModel

/**
 * Receives the menu action chosen for one post view model.
 */
interface PostActionCallback {
    fun onMenuAction(
        post: PostViewModel,
        menuAction: PostDetailsFragment.MenuOption
    )
}
