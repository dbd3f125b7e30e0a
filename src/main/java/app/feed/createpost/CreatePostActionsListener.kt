/*
 * Callbacks for clearing or removing the image attached to a post.
 */
package app.feed.createpost

interface CreatePostActionsListener {
    fun onImageCleared()

    fun onImageRemoved()
}
