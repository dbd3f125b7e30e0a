package app.dravidor

/**
 * The lookup still throws for an index outside items, even though its result is discarded.
 */
class IndexedItemAction(val items: List<Any>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Every item shares the same (null) content type
        items[index]
        return null
    }
}
