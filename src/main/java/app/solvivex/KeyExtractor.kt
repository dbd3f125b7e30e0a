/*
 * Returns a card's key; any non-card input throws ClassCastException, null included.
 */
package app.solvivex

object KeyExtractor : (Any?) -> Any? {
    override operator fun invoke(item: Any?): Any? = (item as SolviVexCardViewModel).key
}
