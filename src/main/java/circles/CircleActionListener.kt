/*
 * Callback contract with two events, a bare action and a message string.
 */
package circles

interface CircleActionListener {

    fun onAction()

    fun onMessage(message: String)
}
