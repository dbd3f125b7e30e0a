package circle2

/**
 * Told of taps on circle tiles; each screen handles only the taps it needs.
 */
interface CircleSelectionListener {
    fun onCircleToggled(viewModel: CircleTileState) {}

    fun onCircleClicked(viewModel: CircleTileState) {}
}
