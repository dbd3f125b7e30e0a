/*
 * Truncates to Int, negates, then divides by ten toward zero, so -34 gives 34, then 3.
 */
package app.journal.camera

object ScoreTenthsMapper : (Number) -> Int {
    override fun invoke(value: Number) = -value.toInt() / 10
}
