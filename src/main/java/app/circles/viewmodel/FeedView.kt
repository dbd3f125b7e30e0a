/*
 * Callbacks a feed screen implements for top bar and refresh.
 */
package app.circles.viewmodel

interface FeedView {

    fun showTopBar(topBar: TortaNoTopBarViewModel?)

    fun onRefresh()

}
