/*
 * Routes clicks on circle feed posts to the fragment's reportViewModel. The fragment's
 * postListViewModel serves as the adapter that maps each PostViewModel back to its post model. A
 * post click picks handleBlocked or onPostLiked from isPledgeDone, and a comment click calls
 * onPostClicked.
 */
package app.callback

import androidx.fragment.app.FragmentActivity
import app.tortano.AbstractTortaNoPresenter
import app.circles.viewmodel.TortaNoAdapter
import app.circles.viewmodel.CirclePostListener
import app.circles.viewmodel.PostViewModel
import co.sylavik.app.ui.screen.circles.feed.TortaNoFragment

class TortaNoPostActions(
    val fragment: TortaNoFragment,
    presenter: AbstractTortaNoPresenter
) : CirclePostListener(presenter, fragment) {

    override fun onPostClicked(postViewModel: PostViewModel) {
        val postModel = adapter.findPost(postViewModel)
        // A pledged post runs its pledge action; any other opens its details (or asks to join).
        if (postViewModel.isPledgeDone) {
            fragment.reportViewModel.handleBlocked(postModel)
        } else {
            fragment.reportViewModel.onPostLiked(postModel)
        }
    }

    override fun onPostCommentClicked(postViewModel: PostViewModel) {
        val postModel = adapter.findPost(postViewModel)
        fragment.reportViewModel.onPostClicked(postModel)
    }

    /**
     * Read on every access, so it follows whichever postListViewModel the fragment holds at that
     * moment.
     */
    override val adapter: TortaNoAdapter
        get() = fragment.postListViewModel

    /**
     * Null while the fragment isn't attached to an activity.
     */
    override val activity: FragmentActivity?
        get() = fragment.activity

}
