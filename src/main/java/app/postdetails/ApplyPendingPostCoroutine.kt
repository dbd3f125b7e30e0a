/*
 * Asks the presenter to load comments for the fragment's post, if one is set.
 */
package app.postdetails

internal fun applyPendingPostCoroutine(fragment: PostDetailsFragment) {
    fragment.post?.let {
        fragment.presenter.loadComments(it)
    }
}
