/*
 * Converts a Number to Int with toInt, truncating toward zero, so 7.8 gives 7.
 */
package app.journal.camera

object IntValueMapper : (Number) -> Int {
    override fun invoke(value: Number) = value.toInt()
}
