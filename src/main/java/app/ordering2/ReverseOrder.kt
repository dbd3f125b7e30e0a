package app.ordering2

/**
 * The reversed kotlin.Comparator implementation of java.util.Comparable order.
 */
object ReverseOrder : Comparator<Comparable<Any>> {

    /**
     * Swapping the arguments sorts larger values first.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
