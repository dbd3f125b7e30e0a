/*
 * Applies each animated value as the slide-down text's bottom padding and sets the other three
 * sides to zero.
 */
package app.content2

class SlideDownPaddingUpdater(private val controller: SlideDownController) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        controller.slideDownText.setPadding(0, 0, 0, offset)
    }
}
