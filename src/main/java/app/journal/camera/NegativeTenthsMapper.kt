/*
 * Truncates to Int, negates, then divides by ten toward zero, so 25.7 gives 25, then -25, then -2.
 */
package app.journal.camera

object NegativeTenthsMapper : (Number) -> Int {
    override fun invoke(value: Number) = -value.toInt() / 10
}
