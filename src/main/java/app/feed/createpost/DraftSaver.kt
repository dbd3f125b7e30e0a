/*
 * Passes text to the fragment presenter's onCategorySelected from a suspending caller.
 */
package app.feed.createpost

import co.sylavik.app.ui.screen.feed.createpost.CreatePostFragment

class DraftSaver(private val fragment: CreatePostFragment) {
    suspend fun save(text: String) {
        fragment.presenter.onCategorySelected(text)
    }
}
