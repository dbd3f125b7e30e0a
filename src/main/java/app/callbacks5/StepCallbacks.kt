/*
 * Declares three no-argument callbacks a step reports through: finished, dismissed and accepted.
 */
package app.callbacks5

interface StepCallbacks {
    fun onFinished()
    fun onDismissed()
    fun onAccepted()
}
