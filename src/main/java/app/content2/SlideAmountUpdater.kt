/*
 * Writes each animated value into the controller's Compose int state bottomOffset.
 */
package app.content2

class SlideAmountUpdater(private val controller: SlideDownController) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        controller.bottomOffset.intValue = offset
    }
}
