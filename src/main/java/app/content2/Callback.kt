/*
 * Declares a single completion hook with no arguments or result.
 */
package app.content2

interface Callback {
    fun onDone()
}
