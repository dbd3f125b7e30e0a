/*
 * Forwards adapter clicks to the fragment's presenter: the create button as a button click, and a
 * circle tap with that circle's name.
 */
package app.circles.create

import app.circles.value.CircleItemViewModel
import app.circles.value.CircleValueAdapter

class CircleValueListener(  private val fragment: CircleCreateValueFragment,
) : CircleValueAdapter.Listener {

    override fun onCreateClick() {
        fragment.presenter.onButtonClicked()
    }

    override fun onCircleClick(viewModel: CircleItemViewModel) {
        fragment.presenter.onCircleClicked(viewModel.name)
    }
}
