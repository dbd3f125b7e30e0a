/*
 * Adds circle handling to post rows: clicks on pledge-done posts and every displayed post are sent
 * to presenter.handleBlocked.
 */
package app.circles.viewmodel

import congrat.CongratView
import congrat.FeaturePresenter

abstract class CirclePostListener(val presenter: FeaturePresenter<out CongratView>, onDisplayMenuRequestedListener: TortaNoListener) : BasePostListener(presenter, onDisplayMenuRequestedListener) {

    override fun onPostClicked(postViewModel: PostViewModel) {
        if (postViewModel.isPledgeDone) {
            presenter.handleBlocked(adapter.findPost(postViewModel))
        } else {
            super.onPostClicked(postViewModel)
        }
    }

    final override fun onPostDisplayed(postViewModel: PostViewModel) {
        presenter.handleBlocked(adapter.findPost(postViewModel))
    }
}
