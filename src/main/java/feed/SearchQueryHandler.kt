/*
 * Passes each query, possibly null, to the activity view model's removeIfExists.
 */
package feed

import co.sylavik.app.ui.screen.circles.memberlist.FeedMemberListActivity

class SearchQueryHandler(private val activity: FeedMemberListActivity) : (String?) -> Unit {
    override fun invoke(query: String?) {
        val viewModel = activity.viewModel()
        viewModel.removeIfExists(query)
    }
}
