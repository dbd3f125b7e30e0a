/*
 * True only for selected card view models; any other value gives false.
 */
package app.solvivex

object IsSelectedPredicate : (Any?) -> Boolean {
    override operator fun invoke(item: Any?): Boolean =
            (item is SolviVexCardViewModel) && item.selected
}
