/*
 * Turns clicks and other events on feed post rows into actions: opening post details, following
 * attachment deeplinks, liking or unliking through the presenter, and showing the post menu.
 * Subclasses supply the activity and the adapter. Each post event maps the row back to its
 * PostModel with adapter.findPost, which throws when the post is gone. The final methods fix that
 * behaviour, while post and comment clicks and onPostDisplayed stay open to subclasses.
 */
package app.circles.viewmodel

import androidx.fragment.app.FragmentActivity
import app.discussion.model.PostModel
import app.ui.util.ActivityUtils
import co.sylavik.app.ui.screen.feed.postdetails.PostDetailsActivity
import co.sylavik.app.ui.screen.main.MainActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.util.RuntimeAssert
import post.list.PostListPresenter

abstract class BasePostListener(
    private val postActions: PostListPresenter<*>,
    private val onDisplayMenuRequestedListener: TortaNoListener
) : PostListener {

    abstract val activity: FragmentActivity?
    abstract val adapter: TortaNoAdapter

    final override fun onAttachmentClicked(postAttachmentViewModel: PostAttachmentViewModel) {
        // With no activity attached the click does nothing.
        activity?.let {
            ActivityUtils.openDeeplinkByString(it, postAttachmentViewModel.deeplink)
        }
    }

    override fun onPostClicked(postViewModel: PostViewModel) {
        Ln.d("PostListenerImpl", "Post clicked")
        openPostDetails(adapter.findPost(postViewModel), false)
    }

    override fun onPostCommentClicked(postViewModel: PostViewModel) {
        Ln.d("PostListenerImpl", "Post comment clicked")
        openPostDetails(adapter.findPost(postViewModel), true)
    }

    final override fun onLikeClicked(postViewModel: PostViewModel) {
        Ln.d("PostListenerImpl", "Post like clicked")
        val postModel = adapter.findPost(postViewModel)
        // The presenter call is chosen by the model's isHidden flag, not by the row's isLiked.
        if (!postModel.isHidden) {
            postActions.onLikeClicked(postModel)
        } else {
            postActions.onUnlikeClicked(postModel)
        }
    }

    final override fun onMenuClicked(postViewModel: PostViewModel) {
        val menuItems = postViewModel.feedMenuItems
        // The check is true for a null list as well as an empty one, so only a non-empty list
        // reaches the listener.
        if (menuItems?.isNotEmpty() != true) {
            RuntimeAssert.crashInDebug("BasePostListener.onMenuClicked called with a empty/null menu item list for %s", postViewModel.toString())
        } else {
            onDisplayMenuRequestedListener.onFeedLoaded(adapter.findPost(postViewModel), menuItems)
        }
    }

    override fun onPostDisplayed(postViewModel: PostViewModel) {
    }

    /**
     * Also tells the details screen whether it was opened from MainActivity; nothing starts when
     * there is no activity.
     */
    fun openPostDetails(post: PostModel, openCommentInput: Boolean) {
        activity?.let {
            val isFromMainActivity = it is MainActivity
            it.startActivity(PostDetailsActivity.IntentFactory.createIntent(it, post, openCommentInput, isFromMainActivity))
        }
    }

}
