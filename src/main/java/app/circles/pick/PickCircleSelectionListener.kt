/*
 * Routes each tile toggle to the fragment's presenter: a tile whose selection value is true has
 * its circle removed, while false or null adds it.
 */
package app.circles.pick

import circle2.CircleSelectionListener
import circle2.CircleTileState

class PickCircleSelectionListener(
    val fragment: PickInitialCirclesFragment
) : CircleSelectionListener {

    override fun onCircleToggled(viewModel: CircleTileState) {
        val isSelected = viewModel.selectionState.value == true
        val circle = viewModel.circleId
        if (isSelected) {
            fragment.presenter.removeCircle(circle)
        } else {
            fragment.presenter.addCircle(circle)
        }
    }
}
