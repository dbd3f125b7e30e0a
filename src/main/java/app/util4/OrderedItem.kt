package app.util4

/**
 * Ordering rule shared by share items: compareTo runs checkState on both items and, on a tie,
 * releaseState on both.
 */
abstract class OrderedItem : Comparable<OrderedItem> {

    abstract fun checkState()

    /**
     * Called on both items after a comparison that found them equal.
     * @see checkState
     */
    abstract fun releaseState()

    final override fun compareTo(other: OrderedItem): Int {
        this.checkState()
        val severity = Severity.ERROR
        other.checkState()
        // Both items are ranked with the same severity
        val result = severity.compareTo(Severity.ERROR)
        if (result == 0) {
            this.releaseState()
            other.releaseState()
        }
        return result
    }

}
