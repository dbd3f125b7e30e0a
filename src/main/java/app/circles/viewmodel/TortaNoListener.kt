/*
 * Callback that receives the loaded post and its feed menu items.
 */
package app.circles.viewmodel

import app.discussion.model.FeedMenuItemType
import app.discussion.model.PostModel

interface TortaNoListener {
    fun onFeedLoaded(
        circle: PostModel,
        menuItems: List<FeedMenuItemType>
    )
}
