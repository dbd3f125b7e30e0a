/*
 * Converts any Number with toInt, so 2.9 gives 2 and -2.9 gives -2.
 */
package app.journal.camera

object IntAsIsMapper : (Number) -> Int {
    override fun invoke(value: Number) = value.toInt()
}
